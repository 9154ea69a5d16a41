/*
 * Keeps a labelled slider and the system media volume in step. init() inflates the shared row
 * layout, sizes the bar to the music stream's maximum and shows the current volume; dragging
 * writes the volume, while a content observer moves the bar when the volume changes from
 * elsewhere. recycle() must be called to unregister that observer.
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
 * Slider bound to the media stream (AudioManager.STREAM_MUSIC); it mirrors the system volume both ways.
 */
public class MediaSeekBar extends FrameLayout{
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
			// Flags 0 changes the volume without the system panel or a sound; the read-back moves
			// the thumb to the index the system actually accepted.
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            int progress=audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekbar.setProgress(progress);
		}
	};
	
	public MediaSeekBar(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	public MediaSeekBar(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	private void init(){
		audiomanage = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
		LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
		
		ImageView imageView = findViewById(R.id.icon_lowl);
		imageView.setImageResource(R.drawable.switcher_volumn_media_min);
		TextView textView = findViewById(androidx.loader.R.id.title);
		textView.setText(R.string.switch_seekbar_media);
		Typeface tpf = LauncherUtils.getTypefaceFromPref(getContext());
		if(tpf!=null){
			int navItemStyle = LauncherUtils.getTypefaceStyleFromPref(getContext());
			textView.setTypeface(tpf, navItemStyle);
		}
		int color=getContext().getResources().getColor(android.R.color.white);
		textView.setTextColor(color);
		seekbar = findViewById(R.id.seekbar);
		// The bar's range is the stream's index range, so a maximum of 15 gives 16 positions, 0 to
		// 15.
		int maxVol = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		seekbar.setMax(maxVol);
		int volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
		seekbar.setProgress(volume);
		seekbar.setOnSeekBarChangeListener(listener);

		// The observer field is already set because field initializers run before init(); true
		// also reports changes under child URIs.
		getContext().getContentResolver().registerContentObserver
			(Settings.System.getUriFor("volume_music"), true, observer);

	}
	public final void recycle(){
		getContext().getContentResolver().unregisterContentObserver(observer);
	}
	
	/**
	 * Skipping restore leaves the progress taken from the live volume rather than a value saved
	 * earlier.
	 */
	@Override
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }
	
	/**
	 * The Handler is bound to the constructing thread's looper, normally the UI thread, so the
	 * seekbar can be set directly here.
	 */
	private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekbar.setProgress(volume);
        }
    };
}
