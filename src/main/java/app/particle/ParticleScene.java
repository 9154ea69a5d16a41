/*
 * Draws one particle effect as a scene2d actor whose position drifts with the device's tilt. The
 * constructor picks the effect file, schedules a timer task and calls refresh. On its first run,
 * refresh loads the effect and scales every emitter's particle counts, x scale and velocity from
 * the first emitter's values by a screen-size factor. It also sizes the spawn area to the screen
 * and attaches a repeating move action. The timer task reads the accelerometer through updateTilt
 * and retargets that move action, act steps it on the render thread under the same lock, and draw
 * offsets the effect by the actor's resulting position; dispose stops the timer thread.
 */
package app.particle;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;

import java.util.Timer;
import java.util.TimerTask;

public final class ParticleScene extends Actor {
	/**
	 * The move action that act steps. refresh replaces it with the one wrapped in the repeating
	 * action, and updateTilt retargets whichever instance is held here.
	 */
	private MoveToAction tiltEffect;
	/**
	 * Set true by refresh; updateTilt and the timer task do nothing while it is false.
	 */
	private boolean running;
	/**
	 * Absolute change of the accelerometer reading between two timer ticks; only a change of at
	 * least 0.3 and below 10 retargets that axis.
	 */
	private float deltaY;
	private float prevTiltY;
	private String []particleFiles;
	private float deltaX;
	private float prevTiltX;
	/**
	 * Value of running at the end of the last refresh; refresh only adds or clears actions when
	 * the two differ.
	 */
	private boolean wasRunning;
	private TimerTask updateTask;
	private final Timer timer = new Timer();
	/**
	 * Scale factors picked by screen size in refresh; the 1080 to 1439 band uses a literal 1
	 * instead of a field.
	 */
	private float scaleSmall;
	private float scaleMedium;
	private float scaleLarge;
	private float scaleXLarge;
	private ParticleEffect particleSystem;
	private Array<ParticleEmitter> emitters;
	private ParticleEmitter emitter;
	/**
	 * Scaled maximum and minimum particle counts, computed by scaleEmitters from the first emitter
	 * and then written to every emitter.
	 */
	private int emitterWidth;
	private int emitterHeight;
	private int emitterSizeStart;
	private int emitterSizeEnd;
	private int emitterSpeedStart;
	private int emitterSpeedEnd;
	/**
	 * Pending flags for refresh: a nonzero value makes refresh redo that step, and refresh sets
	 * them all to 0 at its end, so later calls skip the reload and the emitter scaling.
	 */
	private int dirtySize;
	private int dirtyScale;
	private int dirtySpeed;
	private int dirtyDelta;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Width the spawn area was last sized for; set to 0 on reload so the spawn size is reapplied.
	 */
	private int lastScreenWidth;
	private float tiltX;
	private float tiltY;
	
	/**
	 * Needs Gdx initialized, since it reads the screen size and, through refresh, loads the effect
	 * files.
	 */
	public ParticleScene(String wallpaperName) {
		this.scaleSmall = 0.5f;
	    this.scaleMedium = 0.6f;
	    this.scaleLarge = 0.7f;
	    this.scaleXLarge = 1.2f;
	    // -1 marks every refresh step as pending for the first call.
	    this.dirtySize = -1;
	    this.dirtyScale = -1;
	    this.dirtySpeed = -1;
	    this.dirtyDelta = -1;
	    // Effect file under animal3d/particle/; the name Sky selects the other file.
	    this.particleFiles = new String[] { "p2.p" };
	    this.updateTask = new TiltUpdateTask();
	    if (TextUtils.equals((CharSequence)wallpaperName, (CharSequence)"Sky")) {
	        this.particleFiles = new String[] { "p3.p" };
	    }
	    this.screenWidth = Gdx.graphics.getWidth();
	    this.screenHeight = Gdx.graphics.getHeight();
	    this.particleSystem = new ParticleEffect();
	    // Placeholder action; the refresh call below swaps in a new one before the timer's first
	    // run a second later.
	    final MoveToAction tiltEffect = Actions.action(MoveToAction.class);
	    tiltEffect.setX(0.0f);
	    tiltEffect.setDuration(1.0f);
	    this.tiltEffect = tiltEffect;
	    // Runs on a Timer thread every 200 ms after a 1 s delay, not on the render thread; dispose
	    // cancels it.
	    this.timer.schedule(this.updateTask, 1000L, 200L);
	    this.refresh();
	}
	
	final class TiltUpdateTask extends TimerTask {
		@Override
		public final void run() {
			// Holds the scene's lock, as act does on the render thread, while the tilt action changes.
			synchronized (ParticleScene.this) {
				if (ParticleScene.this.running)
					updateTilt(ParticleScene.this);
			}
		}
	}

	@Override
	public final synchronized void act(float delta) {
		super.act(delta);
	}

	/** Stops the tilt timer and frees the effect's textures; the scene is not drawn after this. */
	public final void dispose() {
		this.timer.cancel();
		this.particleSystem.dispose();
	}
	
	/**
	 * Compares this tick's accelerometer reading with the previous one and, when either axis moved
	 * by at least 0.3, points the move action at an offset proportional to the new reading,
	 * reached over 0.2 s. An axis whose own change is outside 0.3 to below 10 keeps its old
	 * target. Example: width 1080 and tiltX 2 give X = 0.15 * 1080 / 10 * 2 = 32.4.
	 */
	static void updateTilt(ParticleScene cs) {
		if (cs.running) {
            cs.prevTiltX = cs.tiltX;
            cs.prevTiltY = cs.tiltY;
            cs.tiltX = Gdx.input.getAccelerometerX();
            cs.tiltY = Gdx.input.getAccelerometerY();
            cs.deltaX = Math.abs(cs.tiltX - cs.prevTiltX);
            cs.deltaY = Math.abs(cs.tiltY - cs.prevTiltY);
            if (cs.deltaX >= 0.3f || cs.deltaY >= 0.3f) {
                if (cs.deltaX >= 0.3f && cs.deltaX < 10.0f) {
                    cs.tiltEffect.setX(0.15f * cs.screenWidth / 10.0f * cs.tiltX);
                }
                if (cs.deltaY >= 0.3f && cs.deltaY < 10.0f) {
                    cs.tiltEffect.setY(0.15f * cs.screenHeight / 10.0f * cs.tiltY);
                }
                // restart makes the action start over from the actor's current position toward the
                // new target.
                cs.tiltEffect.setDuration(0.2f);
                cs.tiltEffect.restart();
            }
        }
	}

	/**
	 * Brings the effect in line with the current screen and can be called again on resize. The
	 * steps guarded by dirty flags run on the first call, and the spawn-size step runs whenever
	 * the width differs from the previous call.
	 */
	public final void refresh() {
		final int screenWidth = Gdx.graphics.getWidth();
	    final int screenHeight = Gdx.graphics.getHeight();
	    this.screenWidth = screenWidth;
	    this.screenHeight = screenHeight;
	    this.running = true;
	    if (this.dirtyScale != 0) {
	        // The width is kept so the branch below picks the scale from the smaller of width and
	        // height.
	        final int n = this.screenWidth;
	        // Loading replaces the emitters, so the first emitter is read again and all later
	        // steps are marked pending.
	        this.particleSystem.load(Gdx.files.internal("animal3d/particle/" + this.particleFiles[0]), Gdx.files.internal("animal3d/particle/"));
	        this.emitters = this.particleSystem.getEmitters();
	        this.emitter = this.emitters.first();
	        this.dirtyScale = -1;
	        this.dirtySize = this.dirtyScale;
	        this.dirtySpeed = this.dirtyScale;
	        this.dirtyDelta = this.dirtyScale;
	        this.lastScreenWidth = 0;
	        // Bands by the smaller side: up to 480 gives 0.5, 481 to 720 gives 0.6, 721 to 1079
	        // gives 0.7, 1080 to 1439 gives 1 and 1440 up gives 1.2. On 1080 x 2340 the smaller
	        // side is 1080, so the factor is 1. A square screen takes the height branch, which has
	        // the same bands.
	        if (n < screenHeight) {
	            if (n > 480) {
	                if (n <= 720) {
	                	scaleEmitters(this.scaleMedium);
	                }
	                else if (n >= 1080) {
	                	if (n >= 1440) {
	                		scaleEmitters(scaleXLarge);
	                	}
	                	else {
	                		scaleEmitters(1);
	                	}
	                }
	                else {
	                	scaleEmitters(this.scaleLarge);
	                }
	            }
	            else {
	            	scaleEmitters(this.scaleSmall);
	            }
	        }
	        else if (screenHeight > 480) {
	            if (screenHeight <= 720) {
	            	scaleEmitters(this.scaleMedium);
	            }
	            else if (screenHeight >= 1080) {
	            	if (screenHeight < 1440) {
	            		scaleEmitters(1);
	            	}
	            	else {
	            		scaleEmitters(this.scaleXLarge);
	            	}
	            }
	            else {
	            	scaleEmitters(this.scaleLarge);
	            }
	        }
	        else {
	        	scaleEmitters(this.scaleSmall);
	        }
	    }
	    int n2;
	    // Writes the scaled counts to each emitter; they came from the first emitter alone, so
	    // every emitter ends with the same counts.
	    if (this.dirtySize != 0) {
	        for (int i = 0; i < this.emitters.size; ++i) {
	            this.emitter = this.emitters.get(i);
	            this.emitter.setMaxParticleCount(this.emitterWidth);
	            this.emitter.setMinParticleCount(this.emitterHeight);
	        }
	    }
	    // Same copy for the x scale range, then below for the velocity range.
	    if (this.dirtySpeed != 0) {
	    	for (int j = 0; j < this.emitters.size; ++j) {
	    		this.emitter = this.emitters.get(j);
	    		this.emitter.getXScale().setHighMin(this.emitterSizeStart);
	    		this.emitter.getXScale().setHighMax(this.emitterSizeEnd);
	    	}
	    }
	    if (this.dirtyDelta != 0) {
	        for (n2 = 0; n2 < this.emitters.size; ++n2) {
	            this.emitter = this.emitters.get(n2);
	            this.emitter.getVelocity().setHighMin(this.emitterSpeedStart);
	            this.emitter.getVelocity().setHighMax(this.emitterSpeedEnd);
	        }
	    }
	    // On the first call running turns true against the false default. The move action is then
	    // wrapped in a three-times repeat inside an endless one (count -1) and attached to this
	    // actor. If running were false, the actions would be dropped and the actor returned to the
	    // origin.
	    if (this.running != this.wasRunning) {
	        if (this.running) {
	            final MoveToAction tiltEffect = Actions.action(MoveToAction.class);
	            tiltEffect.setX(0.0f);
	            tiltEffect.setDuration(1.0f);
	            this.tiltEffect = tiltEffect;
	            final RepeatAction rotateMTA = Actions.action(RepeatAction.class);
	            rotateMTA.setCount(3);
	            rotateMTA.setAction(tiltEffect);
	            final RepeatAction rotateMTA2 = Actions.action(RepeatAction.class);
	            rotateMTA2.setCount(-1);
	            rotateMTA2.setAction(rotateMTA);
	            this.addAction(rotateMTA2);
	        }
	        else {
	            this.clearActions();
	            this.setX(0.0f);
	            this.setY(0.0f);
	        }
	    }
	    // The spawn area spans the whole screen. It is reset only when the width differs from the
	    // previous call, so a height-only change keeps the old spawn height.
	    if (this.screenWidth != this.lastScreenWidth) {
	        for (int k = 0; k < this.emitters.size; ++k) {
	            this.emitter = this.emitters.get(k);
	            this.emitter.getSpawnHeight().setHighMin((float)this.screenHeight);
	            this.emitter.getSpawnHeight().setHighMax((float)this.screenHeight);
	            this.emitter.getSpawnWidth().setHighMin((float)this.screenWidth);
	            this.emitter.getSpawnWidth().setHighMax((float)this.screenWidth);
	        }
	    }
	    // Clears every pending flag and records the state the next call compares against.
	    this.dirtyScale = 0;
	    this.dirtySize = 0;
	    this.dirtySpeed = 0;
	    this.dirtyDelta = 0;
	    this.wasRunning = this.running;
	    this.lastScreenWidth = this.screenWidth;
	}

	@Override
	public final void draw(Batch batch, float delta) {
		// The step comes from the frame time; the second argument is not used.
		final float d = Gdx.graphics.getDeltaTime();
		GLES20.glClear(16384);
		// Anchors the effect at 30 % of the width and 40 % of the height, shifted by the actor
		// position that the tilt action moves.
		this.particleSystem.setPosition((float)this.screenWidth * 0.3f + getX(), getY() + (float)this.screenHeight * 0.4f);
		this.particleSystem.draw(batch, d);
	}
	
	/**
	 * Reads the current emitter's counts, x scale range and velocity range and stores them
	 * multiplied by scale and truncated to int, for refresh to write to every emitter. For
	 * example, a maximum of 200 particles at 0.6 gives 120. refresh calls it right after emitter
	 * is set to the first emitter.
	 */
	private void scaleEmitters(float scale) {
        this.emitterWidth = (int)(this.emitter.getMaxParticleCount() * scale);
        this.emitterHeight = (int)(this.emitter.getMinParticleCount() * scale);
        this.emitterSizeStart = (int)(this.emitter.getXScale().getHighMin() * scale);
        this.emitterSizeEnd = (int)(this.emitter.getXScale().getHighMax() * scale);
        this.emitterSpeedEnd = (int)(this.emitter.getVelocity().getHighMax() * scale);
        this.emitterSpeedStart = (int)(this.emitter.getVelocity().getHighMin() * scale);
    }

}
