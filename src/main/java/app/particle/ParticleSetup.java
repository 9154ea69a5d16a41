package app.particle;

import android.text.TextUtils;

import com.android.billingclient.api.s;

import i0.b_2;
import i0.c_2;

import s0.a_2;

/**
 * Loads one particle effect and scales its emitters to the screen, so the same file looks similar
 * on small and large displays.
 */
public final class ParticleSetup {
	private String []particleFiles;
	private c_2 emitter;
	private a_2<c_2> emitters;
	private int emitterSizeStart;
	private int emitterSizeEnd;
	private int emitterSpeedEnd;
	private b_2 particleSystem;
	private int emitterWidth;
	private int emitterHeight;

	public ParticleSetup(String wallpaperName, int width, int height) {
		// Every wallpaper uses f1.p except "Sky", which gets f2.p.
		this.particleFiles = new String[] { "f1.p", };
		float scale;
	    if (TextUtils.equals((CharSequence)wallpaperName, (CharSequence)"Sky")) {
	        this.particleFiles = new String[] { "f2.p" };
	    }
	    this.particleSystem = new b_2();
	    this.particleSystem.d(s.e.a("animal3d/particle/" + this.particleFiles[0]), s.e.a("animal3d/particle/"));
	    this.emitters = this.particleSystem.c();
	    this.emitter = (c_2)this.emitters.first();
	    // Starts the effect once the emitters have been read from the loaded file.
	    this.particleSystem.a();
	    // Scale the emitters by the smaller screen dimension
	    if (width < height) {
	        if (width > 480) {
	            if (width <= 720) {
	                scale = 0.6f;
	            }
	            else if (width >= 1080) {
	                scale = 1.0f;
	                if (width >= 1440) {
	                    scale = 1.2f;
	                }
	            }
	            else {
	                scale = 0.7f;
	            }
	        }
	        else {
	            scale = 0.5f;
	        }
	    }
	    else if (height > 480) {
	        if (height <= 720) {
	            scale = 0.6f;
	        }
	        else if (height >= 1080) {
	            scale = 1.0f;
	            if (height >= 1440) {
	                scale = 1.2f;
	            }
	        }
	        else {
	            scale = 0.7f;
	        }
	    }
	    else {
	        scale = 0.5f;
	    }
	    // Sizes come from the first emitter only and are copied to every emitter below, e.g. a
	    // width of 100 at scale 0.7 becomes 70; the int casts truncate.
	    this.emitterWidth = (int)(this.emitter.i() * scale);
	    this.emitterHeight = (int)(this.emitter.h() * scale);
	    this.emitterSizeStart = (int)(this.emitter.m().e() * scale);
	    this.emitterSizeEnd = (int)(this.emitter.m().d() * scale);
	    this.emitterSpeedEnd = (int)(this.emitter.l().d() * scale);
	    int i = 0;
	    this.emitter.l().e();
	    while (i < this.emitters.b) {
	        (this.emitter = (c_2)this.emitters.get(i)).s(this.emitterWidth);
	        this.emitter.r(this.emitterHeight);
	        this.emitter.m().k(this.emitterSizeStart);
	        this.emitter.m().j(this.emitterSizeEnd);
	        this.emitter.l().k(this.emitterSpeedEnd);
	        // The same scaled value is passed to both speed setters.
	        this.emitter.l().j(this.emitterSpeedEnd);
	        ++i;
	    }
	}
	
    final b_2 getParticleSystem() {
        return this.particleSystem;
    }
}
