package app.particle;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.android.billingclient.api.s;
import com.badlogic.gdx.backends.android.h_2;

import i0.c_2;
import i0.e_2;

import java.util.Timer;
import java.util.TimerTask;

import s0.a_2;

/**
 * Wallpaper scene that draws a particle effect and moves it by device tilt, polled by a timer.
 */
public final class ParticleScene extends o0.b_2 {
	private p0.b_2 tiltEffect;
	private boolean running;
	private float deltaY;
	private float prevTiltY;
	private String []particleFiles;
	private float deltaX;
	private float prevTiltX;
	private boolean wasRunning;
	private TimerTask updateTask;
	private float scaleSmall;
	private float scaleMedium;
	private float scaleLarge;
	private float scaleXLarge;
	private i0.b_2 particleSystem;
	private a_2<c_2> emitters;
	private c_2 emitter;
	private int emitterWidth;
	private int emitterHeight;
	private int emitterSizeStart;
	private int emitterSizeEnd;
	private int emitterSpeedEnd;
	private int dirtySize;
	private int dirtyScale;
	private int dirtySpeed;
	private int dirtyDelta;
	private int screenWidth;
	private int screenHeight;
	private int lastScreenWidth;
	private float tiltX;
	private float tiltY;
	
	public ParticleScene(String wallpaperName) {
		this.scaleSmall = 0.5f;
	    this.scaleMedium = 0.6f;
	    this.scaleLarge = 0.7f;
	    this.scaleXLarge = 1.2f;
	    // A nonzero dirty flag makes refresh() reapply that group of emitter settings; -1 marks
	    // every group as pending for the first refresh.
	    this.dirtySize = -1;
	    this.dirtyScale = -1;
	    this.dirtySpeed = -1;
	    this.dirtyDelta = -1;
	    // The same file choice as ParticleSetup but with different names: p2.p normally, p3.p for
	    // "Sky".
	    this.particleFiles = new String[] { "p2.p" };
	    this.updateTask = new TiltUpdateTask();
	    if (TextUtils.equals((CharSequence)wallpaperName, (CharSequence)"Sky")) {
	        this.particleFiles = new String[] { "p3.p" };
	    }
	    this.screenWidth = s.c.f();
	    this.screenHeight = s.c.e();
	    this.particleSystem = new i0.b_2();
	    final p0.b_2 tiltEffect = (p0.b_2)s.p(p0.b_2.class);
	    tiltEffect.j(0.0f);
	    tiltEffect.h(1.0f);
	    this.tiltEffect = tiltEffect;
	    // Runs on a Timer thread every 200 ms after a 1 s delay, not on the render thread, and it
	    // is never cancelled here.
	    new Timer().schedule(this.updateTask, 1000L, 200L);
	    this.refresh();
	}
	
	final class TiltUpdateTask extends TimerTask {
		@Override
		public final void run() {
			if (ParticleScene.this.running)
				updateTilt(ParticleScene.this);
		}
	}
	
	/**
	 * Skips changes under 0.3 as noise and jumps of 10 or more as spikes; an axis is only moved
	 * when its own change is inside that range. The offset is 0.15 of the screen size per 10 units
	 * of tilt, e.g. width 1080 and tilt 5 give an x offset of 81.
	 */
	static void updateTilt(ParticleScene cs) {
		if (cs.running) {
            cs.prevTiltX = cs.tiltX;
            cs.prevTiltY = cs.tiltY;
            cs.tiltX = ((h_2)s.d).c();
            cs.tiltY = ((h_2)s.d).d();
            cs.deltaX = Math.abs(cs.tiltX - cs.prevTiltX);
            cs.deltaY = Math.abs(cs.tiltY - cs.prevTiltY);
            if (cs.deltaX >= 0.3f || cs.deltaY >= 0.3f) {
                if (cs.deltaX >= 0.3f && cs.deltaX < 10.0f) {
                    cs.tiltEffect.k(0.15f * cs.screenWidth / 10.0f * cs.tiltX);
                }
                if (cs.deltaY >= 0.3f && cs.deltaY < 10.0f) {
                    cs.tiltEffect.l(0.15f * cs.screenHeight / 10.0f * cs.tiltY);
                }
                // Both axes are applied together over 0.2 s.
                cs.tiltEffect.h(0.2f);
                cs.tiltEffect.c();
            }
        }
	}

	/**
	 * Reloads the effect file on every call, because dirtyScale is never left nonzero after a
	 * previous refresh, and rescales from the freshly loaded first emitter. The apply steps below
	 * depend on the sizes computed here.
	 */
	public final void refresh() {
		final int screenWidth = s.c.f();
	    final int screenHeight = s.c.e();
	    this.screenWidth = screenWidth;
	    this.screenHeight = screenHeight;
	    this.running = true;
	    if (this.dirtyScale != 0) {
	        final int n = this.screenWidth;
	        this.particleSystem.d(s.e.a("animal3d/particle/" + this.particleFiles[0]), s.e.a("animal3d/particle/"));
	        this.emitters = this.particleSystem.c();
	        this.emitter = this.emitters.first();
	        // Marks every group as pending again after the reload, because the new emitters start
	        // with the unscaled values from the file.
	        this.dirtyScale = -1;
	        this.dirtySize = this.dirtyScale;
	        this.dirtySpeed = this.dirtyScale;
	        this.dirtyDelta = this.dirtyScale;
	        // Forces the screen-size ranges below to be reapplied to the new emitters.
	        this.lastScreenWidth = 0;
	        // Same bands as ParticleSetup, based on the shorter side.
	        if (n < screenHeight) {
	            if (n > 480) {
	                if (n <= 720) {
	                	setScale(this.scaleMedium);
	                }
	                else if (n >= 1080) {
	                	if (n >= 1440) {
	                		setScale(scaleXLarge);
	                	}
	                	else {
	                		setScale(1);
	                	}
	                }
	                else {
	                	setScale(this.scaleLarge);
	                }
	            }
	            else {
	            	setScale(this.scaleSmall);
	            }
	        }
	        else if (screenHeight > 480) {
	            if (screenHeight <= 720) {
	            	setScale(this.scaleMedium);
	            }
	            else if (screenHeight >= 1080) {
	            	if (screenHeight < 1440) {
	            		setScale(1);
	            	}
	            	else {
	            		setScale(this.scaleXLarge);
	            	}
	            }
	            else {
	            	setScale(this.scaleLarge);
	            }
	        }
	        else {
	        	setScale(this.scaleSmall);
	        }
	    }
	    int n2;
	    if (this.dirtySize != 0) {
	        for (int i = 0; i < this.emitters.b; ++i) {
	            this.emitter = this.emitters.get(i);
	            this.emitter.s(this.emitterWidth);
	            this.emitter.r(this.emitterHeight);
	        }
	    }
	    // dirtySpeed controls the size values and dirtyDelta the speed values, despite their
	    // names.
	    if (this.dirtySpeed != 0) {
	    	for (int j = 0; j < this.emitters.b; ++j) {
	    		this.emitter = this.emitters.get(j);
	    		this.emitter.m().k(this.emitterSizeStart);
	    		this.emitter.m().j(this.emitterSizeEnd);
	    	}
	    }
	    if (this.dirtyDelta != 0) {
	        for (n2 = 0; n2 < this.emitters.b; ++n2) {
	            this.emitter = this.emitters.get(n2);
	            this.emitter.l().k(this.emitterSpeedEnd);
	            this.emitter.l().j(this.emitterSpeedEnd);
	        }
	    }
	    // The tilt actions are only rebuilt when running changes; as running is set true above,
	    // this happens on the first refresh only.
	    if (this.running != this.wasRunning) {
	        if (this.running) {
	            final p0.b_2 tiltEffect = (p0.b_2)s.p(p0.b_2.class);
	            tiltEffect.j(0.0f);
	            tiltEffect.h(1.0f);
	            this.tiltEffect = tiltEffect;
	            // Wraps the tilt action twice (3, then -1) and adds it to this scene.
	            final p0.c_2 rotateMTA = (p0.c_2)s.p(p0.c_2.class);
	            rotateMTA.h(3);
	            rotateMTA.g(tiltEffect);
	            final p0.c_2 rotateMTA2 = (p0.c_2)s.p(p0.c_2.class);
	            rotateMTA2.h(-1);
	            rotateMTA2.g(rotateMTA);
	            this.i(rotateMTA2);
	        }
	        else {
	            this.k();
	            this.O(0.0f);
	            this.P(0.0f);
	        }
	    }
	    if (this.screenWidth != this.lastScreenWidth) {
	        for (int k = 0; k < this.emitters.b; ++k) {
	            this.emitter = this.emitters.get(k);
	            this.emitter.j().i((float)this.screenHeight);
	            this.emitter.j().c((float)this.screenHeight);
	            this.emitter.k().i((float)this.screenWidth);
	            this.emitter.k().c((float)this.screenWidth);
	        }
	    }
	    // Clears every flag so that later calls skip all steps unless the state changes.
	    this.dirtyScale = 0;
	    this.dirtySize = 0;
	    this.dirtySpeed = 0;
	    this.dirtyDelta = 0;
	    this.wasRunning = this.running;
	    this.lastScreenWidth = this.screenWidth;
	}

	@Override
	public final void l(e_2 batch, float delta) {
		final float d = s.c.d();
		GLES20.glClear(16384);
		// Anchors the emitters at 30% of the width and 40% of the height, shifted by the scene's
		// current position so tilt moves them.
		this.particleSystem.e((float)this.screenWidth * 0.3f + y(), A() + (float)this.screenHeight * 0.4f);
		this.particleSystem.b(batch, d);
	}
	
	/**
	 * Reads the base values from the first emitter, so this.emitter has to be the freshly loaded
	 * first emitter when this is called.
	 */
	private void setScale(float scale) {
        this.emitterWidth = (int)(this.emitter.i() * scale);
        this.emitterHeight = (int)(this.emitter.h() * scale);
        this.emitterSizeStart = (int)(this.emitter.m().e() * scale);
        this.emitterSizeEnd = (int)(this.emitter.m().d() * scale);
        this.emitterSpeedEnd = (int)(this.emitter.l().d() * scale);
        this.emitter.l().e();
    }

}
