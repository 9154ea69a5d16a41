/*
 * Keeps a labelled slider and the system ring volume in step, with the same layout setup as the
 * alarm and media sliders. Only user drags write the volume, and only when notification policy
 * access is held; otherwise the thumb returns to its drag-start position. A content observer on
 * the ring volume setting and a receiver for ringer mode changes both move the bar, and recycle()
 * removes both. The listener is removed while the view is detached and set again on attach.
 */
package com.a13.launcher.switchwidget.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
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

import com.a13.launcher.switchwidget.switchtemplate.SoundSwitch;
import com.welrovan.android13.R;

import launcher.LauncherUtils;

/**
 * Slider bound to the ring stream (AudioManager.STREAM_RING). Changing it may need notification policy
 * access, and it also listens for ringer mode changes.
 */
public class RingtoneSeekBar extends FrameLayout{
	private SeekBar seekbar;
	private AudioManager audiomanage;
	private SeekBar.OnSeekBarChangeListener listener=new SeekBar.OnSeekBarChangeListener(){
	
		// Progress when the current drag began, the position the thumb is sent back to when access
		// is missing.
		int start;
		
		@Override
		public void onStopTrackingTouch(SeekBar sb){
			
		}
		@Override
		public void onStartTrackingTouch(SeekBar sb){
			start=seekbar.getProgress();
		}
		@Override
		public void onProgressChanged(SeekBar sb, int i, boolean flag){
			// Only the user's own moves are applied; the progress set in code below, by the
			// observer or by the receiver only shows the volume.
			if (!flag)
				return;
			NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
			// changing the ringer volume needs notification policy access on API 24+
			boolean policyAccess = Build.VERSION.SDK_INT < 24 || notificationManager.isNotificationPolicyAccessGranted();
			// Without access the volume is left alone: the thumb goes back to where the drag
			// started and the permission screen is offered.
			if (policyAccess) {
				// Flags 0 avoids the system volume panel; the read-back snaps the thumb to the
				// index actually kept.
				audiomanage.setStreamVolume(AudioManager.STREAM_RING, i, 0);
				int progress=audiomanage.getStreamVolume(AudioManager.STREAM_RING);
				seekbar.setProgress(progress);
			}else{
				// This setProgress comes from code, so the callback it raises stops at the
				// fromUser check instead of looping.
				seekbar.setProgress(start);
				SoundSwitch.showNotificationPermission(getContext());
			}
		}
	};

	private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int volume = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
            seekbar.setProgress(volume);
        }
    };

	private BroadcastReceiver ringerStatChanger = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if(intent==null)
				return;
				
			// Each of the three known ringer modes re-reads the ring volume so the bar follows the
			// switch; any other value leaves the bar as it is.
			int mode=audiomanage.getRingerMode();
			if(mode==AudioManager.RINGER_MODE_NORMAL||mode==AudioManager.RINGER_MODE_SILENT||mode==AudioManager.RINGER_MODE_VIBRATE){
				seekbar.setProgress(audiomanage.getStreamVolume(AudioManager.STREAM_RING));
			}
		}
	};
		
	
	
	public RingtoneSeekBar(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	public RingtoneSeekBar(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	private void init(){
		audiomanage = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
		LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
		
		ImageView imageView = findViewById(R.id.icon_lowl);
		imageView.setImageResource(R.drawable.switcher_volumn_ring_min);
		TextView textView = findViewById(androidx.loader.R.id.title);
		textView.setText(R.string.switch_seekbar_ringtone);
		Typeface tpf = LauncherUtils.getTypefaceFromPref(getContext());
		if(tpf!=null){
			int navItemStyle = LauncherUtils.getTypefaceStyleFromPref(getContext());
			textView.setTypeface(tpf, navItemStyle);
		}
		int color=getContext().getResources().getColor(android.R.color.white);
		textView.setTextColor(color);
		seekbar = findViewById(R.id.seekbar);
		int maxVol = audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING);
		seekbar.setMax(maxVol);
		int volume = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
		seekbar.setProgress(volume);
		seekbar.setOnSeekBarChangeListener(listener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.RINGER_MODE_CHANGED");
		// No Handler is passed, so onReceive runs on the main thread, where setting the seekbar is
		// allowed.
		getContext().registerReceiver(ringerStatChanger, filter);

		getContext().getContentResolver().registerContentObserver
			(Settings.System.getUriFor("volume_ring"), true, observer);

	}
	/**
	 * Unregistering a receiver that is no longer registered throws IllegalArgumentException, so a
	 * second call fails.
	 */
	public final void recycle(){
		getContext().unregisterReceiver(ringerStatChanger);
		getContext().getContentResolver().unregisterContentObserver(observer);
	}
	
	/**
	 * Skipping restore keeps the progress read from the live ring volume rather than a saved one.
	 */
	@Override
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }

	/**
	 * While detached the bar has no listener, so progress set by the observer or receiver raises
	 * no callback; attaching puts it back.
	 */
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(seekbar!=null && listener!=null) seekbar.setOnSeekBarChangeListener(listener);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(seekbar!=null && listener!=null) seekbar.setOnSeekBarChangeListener(null);
	}
	
}
