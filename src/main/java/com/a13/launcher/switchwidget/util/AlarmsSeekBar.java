/*
 * Keeps a labelled slider and the system alarm volume in step. init() fills the shared row layout,
 * sizes the bar to the alarm stream's maximum and sets the current volume; dragging writes the
 * volume, while a content observer moves the bar when the volume changes elsewhere. recycle() must
 * be called to unregister that observer.
 */
package com.a13.launcher.switchwidget.util;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.android13.R;

import launcher.LauncherUtils;

/**
 * Slider bound to the alarm stream (AudioManager.STREAM_ALARM); it mirrors the system volume both ways.
 */
public class AlarmsSeekBar extends FrameLayout{
	private SeekBar seekbar;
	private AudioManager audiomanage;
	public SeekBar.OnSeekBarChangeListener listener=new SeekBar.OnSeekBarChangeListener(){
		@Override
		public void onStopTrackingTouch(SeekBar sb){

		}
		@Override
		public void onStartTrackingTouch(SeekBar sb){

		}
		@Override
		public void onProgressChanged(SeekBar sb, int i, boolean flag){
			// Flags 0 sets the volume without the system volume panel or a sound; reading it back
			// puts the thumb on the index the system actually kept.
			audiomanage.setStreamVolume(AudioManager.STREAM_ALARM, i, 0);
            int progress=audiomanage.getStreamVolume(AudioManager.STREAM_ALARM);
            seekbar.setProgress(progress);
		}
	};
	
	public AlarmsSeekBar(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	public AlarmsSeekBar(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	private void init(){
		audiomanage = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
		LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
		
		ImageView imageView = findViewById(R.id.icon_lowl);
		imageView.setImageResource(R.drawable.switcher_volumn_alarm_min);
		TextView textView = findViewById(androidx.loader.R.id.title);
		textView.setText(R.string.switch_seekbar_alarms);
		Typeface tpf = LauncherUtils.getTypefaceFromPref(getContext());
		if(tpf!=null){
			int navItemStyle = LauncherUtils.getTypefaceStyleFromPref(getContext());
			textView.setTypeface(tpf, navItemStyle);
		}
		int color=getContext().getResources().getColor(android.R.color.white);
		textView.setTextColor(color);
		seekbar = findViewById(R.id.seekbar);
		// With a maximum of 7 the bar spans 0 to 7, one position per volume step.
		int maxVol = audiomanage.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		seekbar.setMax(maxVol);
		int volume = audiomanage.getStreamVolume(AudioManager.STREAM_ALARM);
		seekbar.setProgress(volume);
		seekbar.setOnSeekBarChangeListener(listener);

		// Field initializers run before the constructor body, so observer already exists here;
		// true also reports changes under child URIs.
		getContext().getContentResolver().registerContentObserver
			(Settings.System.getUriFor("volume_alarm"), true, observer);

	}
	public final void recycle(){
		getContext().getContentResolver().unregisterContentObserver(observer);
	}
	
	/**
	 * Skipping restore keeps the progress read from the live volume instead of a value saved
	 * earlier.
	 */
	@Override
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }
	
	/**
	 * The Handler uses the constructing thread's looper, normally the UI thread, so onChange can
	 * set the seekbar directly.
	 */
	private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int volume = audiomanage.getStreamVolume(AudioManager.STREAM_ALARM);
            seekbar.setProgress(volume);
        }
    };
}
