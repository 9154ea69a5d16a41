/*
 * Loads the touch effect file (a different file for the Sky name), starts it, and scales every
 * emitter by a factor chosen from the given width and height. getParticleSystem then hands the
 * effect out. All the work happens in the constructor, so Gdx must be initialized when it is
 * created.
 */
package app.particle;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public final class ParticleSetup {
	private String []particleFiles;
	private ParticleEmitter emitter;
	private Array<ParticleEmitter> emitters;
	private int emitterSizeStart;
	private int emitterSizeEnd;
	private int emitterSpeedStart;
	private int emitterSpeedEnd;
	private ParticleEffect particleSystem;
	private int emitterWidth;
	private int emitterHeight;

	public ParticleSetup(String wallpaperName, int width, int height) {
		this.particleFiles = new String[] { "f1.p", };
		float scale;
	    if (TextUtils.equals((CharSequence)wallpaperName, (CharSequence)"Sky")) {
	        this.particleFiles = new String[] { "f2.p" };
	    }
	    this.particleSystem = new ParticleEffect();
	    // The second handle is the folder the effect's images are loaded from.
	    this.particleSystem.load(Gdx.files.internal("animal3d/particle/" + this.particleFiles[0]), Gdx.files.internal("animal3d/particle/"));
	    this.emitters = this.particleSystem.getEmitters();
	    this.emitter = this.emitters.first();
	    this.particleSystem.start();
	    // Scale the emitters by the smaller screen dimension
	    if (width < height) {
	        // Bands: up to 480 gives 0.5, 481 to 720 gives 0.6, 721 to 1079 gives 0.7, 1080 to
	        // 1439 gives 1.0 and 1440 up gives 1.2. On 720 x 1280 the smaller side 720 gives 0.6.
	        // These match the bands in ParticleScene.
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
	    // The scaled values come from the first emitter alone and truncate to int; a minimum count
	    // of 15 at 0.7 becomes 10.
	    this.emitterWidth = (int)(this.emitter.getMaxParticleCount() * scale);
	    this.emitterHeight = (int)(this.emitter.getMinParticleCount() * scale);
	    this.emitterSizeStart = (int)(this.emitter.getXScale().getHighMin() * scale);
	    this.emitterSizeEnd = (int)(this.emitter.getXScale().getHighMax() * scale);
	    this.emitterSpeedEnd = (int)(this.emitter.getVelocity().getHighMax() * scale);
	    int i = 0;
	    this.emitterSpeedStart = (int)(this.emitter.getVelocity().getHighMin() * scale);
	    // Writes the same scaled values to every emitter, so emitters that started with different
	    // ranges end up equal.
	    while (i < this.emitters.size) {
	        (this.emitter = this.emitters.get(i)).setMaxParticleCount(this.emitterWidth);
	        this.emitter.setMinParticleCount(this.emitterHeight);
	        this.emitter.getXScale().setHighMin(this.emitterSizeStart);
	        this.emitter.getXScale().setHighMax(this.emitterSizeEnd);
	        this.emitter.getVelocity().setHighMin(this.emitterSpeedStart);
	        this.emitter.getVelocity().setHighMax(this.emitterSpeedEnd);
	        ++i;
	    }
	}
	
    /**
     * The wallpaper takes this effect and disposes it itself.
     */
    final ParticleEffect getParticleSystem() {
        return this.particleSystem;
    }
}
