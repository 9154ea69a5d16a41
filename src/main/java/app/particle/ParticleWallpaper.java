/*
 * Runs the live wallpaper: a stage holds an optional background image behind the tilt-driven
 * particle scene, and a touch effect from ParticleSetup is drawn on top where the finger is.
 * create reads the chosen name from shared preferences and builds both effects. resize must come
 * before the first render; it rebuilds the stage and batch when the width changes, reloads the
 * background and refreshes the scene. In portrait, a background wider than the screen scrolls with
 * launcher offsets or finger drags, and render keeps it at least 20 px inside either edge.
 */
package app.particle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

@SuppressLint({"HandlerLeak"}) public final class ParticleWallpaper implements ApplicationListener, AndroidWallpaperListener {
	
	private int surfaceWidth;
	int surfaceHeight;
	private String wallpaperName;
	private ParticleEffect particleSystem;
	private boolean surfaceCreated;
	private float touchX;
	private float touchY;
	private Stage stage;
	private ParticleScene scene;
	// Width from the previous resize; a different width rebuilds the stage and reloads the
	// background.
	private int prevSurfaceWidth;
	// X of the previous touch event; the drag step is measured from it.
	private int touchStartX;
	private boolean needsRedraw;
	private Image background;
	// True once the scene is on the current stage; cleared when the stage is rebuilt, so the scene
	// is added again.
	private boolean sizeWasChanged;
	private Texture backgroundTexture;
	// Portrait scrolling switch; resize clears it in landscape or when the image is at most 60 px
	// wider than the screen.
	private boolean canScroll;
	private String backgroundPath;
	// Size the background is drawn at, fitted to the surface by resize.
	float imageWidth;
	float imageHeight;
	// Drag multiplier chosen from the long side of the screen in create.
	private float touchScale;
	private Action moveAction;
	private float dragDeltaX;
	// Set by previewStateChange; while true, offset changes leave the background alone.
	private boolean visible;
	private boolean sizeChanged;
	private SpriteBatch batch;
	private Context context;
	
	@Override
	public final void create() {
		// The name picks the effect files that ParticleScene and ParticleSetup load; anything
		// other than Sky selects their default files.
		this.wallpaperName = this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("particle_wallpaper_name", "");
		this.scene = new ParticleScene(this.wallpaperName);
		this.particleSystem = new ParticleEffect();
		// The touch effect is scaled from the screen size at creation and is not rescaled on
		// resize.
		this.particleSystem = new ParticleSetup(this.wallpaperName, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).getParticleSystem();
	    final int f = Gdx.graphics.getWidth();
	    final int e = Gdx.graphics.getHeight();
	    // Sets the drag multiplier from the long side. The checks run in order and later ones
	    // overwrite earlier ones: below 1280 gives 0.4 in portrait or 0.45 in landscape, 1280 to
	    // 1919 gives 0.6, 1920 gives 0.8, and above 1920 gives 1.5.
	    if (f < e) {
	        if (e >= 1280 && e < 1920) {
	            this.touchScale = 0.6f;
	        }
	        if (e < 1280) {
	            this.touchScale = 0.4f;
	        }
	        if (e > 1920) {
	            this.touchScale = 1.5f;
	        }
	        if (e == 1920) {
	            this.touchScale = 0.8f;
	        }
	    }
	    else {
	        if (f >= 1280 && f < 1920) {
	            this.touchScale = 0.6f;
	        }
	        if (f < 1280) {
	            this.touchScale = 0.45f;
	        }
	        if (f > 1920) {
	            this.touchScale = 1.5f;
	        }
	        if (f == 1920) {
	            this.touchScale = 0.8f;
	        }
	    }
		Gdx.input.setInputProcessor(this.new TouchListener());
	}
	
	final class TouchListener extends InputAdapter {
		/**
		 * Resets the touch effect and moves it to the finger; y is flipped because touch
		 * coordinates start at the top while drawing starts at the bottom.
		 */
		@Override
		public final boolean touchDown(int x, int y, int pointer, int button) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
            if (wallpaper.particleSystem != null) {
                wallpaper.particleSystem.reset();
            }
            wallpaper.touchX = (float)x;
            // A new gesture's first drag is measured from where it went down.
            wallpaper.touchStartX = x;
            wallpaper.touchY = (float)(Gdx.graphics.getHeight() - y);
            return false;
		}
		
		@Override
		public final boolean keyDown(int keycode) {
			return false;
		}
		
		@Override
		public final boolean mouseMoved(final int x, final int y) {
			return false;
		}
		
		/**
		 * Starts the touch effect again when the finger lifts.
		 */
		@Override
		public final boolean touchUp(final int x, final int y, final int pointer, final int button) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
			if (wallpaper.particleSystem != null) {
				wallpaper.particleSystem.start();
			}
			return false;
		}
		
		/**
		 * Moves the touch effect with the finger and, for a scrollable background, turns the step
		 * since the last event into a smoothed horizontal move.
		 */
		@Override
		public final boolean touchDragged(final int x, final int y, final int pointer) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
			wallpaper.touchX = (float)x;
			wallpaper.touchY = (float)(Gdx.graphics.getHeight() - y);
			if (ParticleWallpaper.isScrollable(wallpaper) && wallpaper.background != null) {
				// A stored start of 0 leaves the previous step unchanged.
				if (wallpaper.touchStartX != 0) {
					wallpaper.dragDeltaX = (float)(x - wallpaper.touchStartX);
				}
				wallpaper.touchStartX = x;
				// Step bands: 1 to 10 px is doubled, then multiplied by touchScale, over 0.5 s.
				// Above 10 and below 20 gains a third, then is multiplied by touchScale, over 0.7
				// s; above 20 up to 40 gains a quarter, over 0.8 s; above 40 up to 60 is only
				// multiplied, over 0.9 s. Anything else, including under 1 px and over 60 px,
				// becomes 0. Example: 15 px with touchScale 0.6 gives (15 + 5) * 0.6 = 12 px.
				if (1.0f<= Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) <= 10.0f) {
					wallpaper.dragDeltaX = wallpaper.dragDeltaX * 2.0f * wallpaper.touchScale;
					wallpaper.moveAction = Actions.moveBy(wallpaper.dragDeltaX, 0f, 0.5f);
				} 
				else if (10.0f < Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) < 20.0f) {
					wallpaper.dragDeltaX += wallpaper.dragDeltaX / 3.0f;
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = Actions.moveBy(wallpaper.dragDeltaX, 0f, 0.7f);
				} 
				else if (20.0f < Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) <= 40.0f) {
					wallpaper.dragDeltaX += wallpaper.dragDeltaX / 4.0f;
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = Actions.moveBy(wallpaper.dragDeltaX, 0f, 0.8f);
				}
				else if (!(40.0f >= Math.abs(wallpaper.dragDeltaX)) && !(Math.abs(wallpaper.dragDeltaX) > 60.0f)) {
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = Actions.moveBy(wallpaper.dragDeltaX, 0f, 0.9f);
				}
				else {
					wallpaper.dragDeltaX = 0.0f;
					wallpaper.moveAction = Actions.moveBy(wallpaper.dragDeltaX, 0f, 0.2f);
				}
				// The move is queued only if the new X stays strictly between -(imageWidth -
				// surfaceWidth) + 20 and -20; a 2000 px image on a 1080 px screen gives -900 to
				// -20.
				if (!(-(wallpaper.imageWidth - wallpaper.surfaceWidth) + 20.0f < wallpaper.background.getX() + wallpaper.dragDeltaX) || !(wallpaper.background.getX() + wallpaper.dragDeltaX < -20.0f)) {
					return false;
				}
				wallpaper.background.addAction(wallpaper.moveAction);
			}
			return false;
		}
		
		@Override
		public final boolean keyUp(int keycode) {
			return false;
		}
		
		@Override
		public final boolean keyTyped(char character) {
			return false;
		}
		
		@Override
		public final boolean scrolled(float amountX, float amountY) {
			return false;
		}
	}
	
	// Only portrait surfaces whose background resize left scrollable respond to drags.
	static boolean isScrollable(ParticleWallpaper wp) {
		return (wp.surfaceWidth < wp.surfaceHeight) && wp.canScroll;
	}
	
	@Override
	public final void dispose() {
		// The service is ending: the GL objects, the effects and the scene's timer are freed.
		if (this.stage != null) {
			this.stage.dispose();
		}
		if (this.batch != null) {
			this.batch.dispose();
		}
		if (this.backgroundTexture != null) {
			this.backgroundTexture.dispose();
		}
		if (this.particleSystem != null) {
			this.particleSystem.dispose();
		}
		if (this.scene != null) {
			this.scene.dispose();
		}
	}

	@Override
	public final void offsetChange(float delta, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Maps the launcher's horizontal offset, 0 to 1 in the first argument, onto the
		// background's scroll range with a 0.7 s move. Offset 0.5 with a 2000 px image on a 1080
		// px screen targets X = -460. Landscape surfaces and visible previews ignore it.
		if (this.canScroll && delta <= 1.0F) {
			int width = this.surfaceWidth;
		    if (width < this.surfaceHeight) {
		    	if (this.background != null && !this.visible) {
		    		float f = -(this.imageWidth - (float)width) * delta;
		    		MoveToAction tiltEffect = Actions.action(MoveToAction.class);
		    		tiltEffect.setX(f);
		    		tiltEffect.setDuration(0.7f);
		    		this.background.addAction(tiltEffect);
		    	}
		    }
		}
	}

	@Override
	public final void previewStateChange(boolean visible) {
		this.visible = visible;
	    // A preview that becomes visible centres the background at half the overflow, for example
	    // -460 for a 2000 px image on a 1080 px screen.
	    if (visible) {
	    	int width = this.surfaceWidth;
	    	if (width < this.surfaceHeight && this.background != null) {
	    		this.background.setX(-(this.imageWidth - (float)width) / 2.0f);
	    	}
	    }
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void iconDropped(int x, int y) {
	}

	@Override
	public final void resize(int width, int height) {
        // A new stage starts empty, so on a width change both the background and the scene have to
        // be put back on it further down.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.surfaceCreated = true;
        this.needsRedraw = true;
        // A new width drops the stage and batch and builds fresh ones; sizeWasChanged is cleared
        // so the scene is added to the new stage.
        if (width != this.prevSurfaceWidth) {
        	this.sizeChanged = true;
        	if (this.stage != null) {
        		this.stage.dispose();
        		this.stage = null;
        	}
        	if (this.batch != null) {
        		this.batch.dispose();
        		this.batch = null;
        	}
        	this.stage = new Stage();
        	this.batch = new SpriteBatch();
        	if (this.sizeChanged) {
        		this.sizeWasChanged = false;
        	}
        }
        this.canScroll = true;
        
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4);
        String backgroundPath = prefs.getString("particle_wallpaper_background_path", "");
        // Reloads the texture when the path or the width changes, taking the old image off the stage. If the file
        // is missing, background stays null and the old texture has already been freed.
        if (!backgroundPath.equals(this.backgroundPath) || this.surfaceWidth != this.prevSurfaceWidth) {
        	if (this.background != null) {
        		this.background.remove();
        	}
        	this.background = null;
        	if (this.backgroundTexture != null) {
        		this.backgroundTexture.dispose();
        		this.backgroundTexture = null;
        	}
        	File backgroundFile = new File(KKStoreTabHostActivity.j + File.separator + backgroundPath);
        	if (backgroundFile.exists() && !backgroundFile.isDirectory()) {
        		this.backgroundPath = backgroundPath;
        		this.backgroundTexture = new Texture(Gdx.files.absolute(backgroundFile.getPath()));
        		this.background = new Image(this.backgroundTexture);
        		// Portrait fills the height and keeps the aspect ratio, and falls back to filling
        		// the width when that would be narrower than the screen. A 1920 x 1080 image on
        		// 1080 x 2340 becomes 4160 x 2340.
        		if (this.surfaceWidth < this.surfaceHeight) {
        			this.imageHeight = this.surfaceHeight;
        			this.imageWidth = this.backgroundTexture.getWidth() / (float)this.backgroundTexture.getHeight() * this.imageHeight;
        			if (this.imageWidth < this.surfaceWidth) {
        				this.imageWidth = this.surfaceWidth;
        				this.imageHeight = (float)this.backgroundTexture.getHeight() / (float)this.backgroundTexture.getWidth() * (float)this.surfaceWidth;
        			}
        		}
        		else {
        			// Landscape fills the width, centres the image vertically and turns scrolling
        			// off.
        			this.imageWidth = this.surfaceWidth;
        			this.imageHeight = this.backgroundTexture.getHeight() / (float)this.backgroundTexture.getWidth() * (float)this.surfaceWidth;
        			this.background.setX(0.0F);
        			float f = -(this.imageHeight - (float)this.surfaceHeight) / 2.0F;
        			this.background.setY(f);
        			this.canScroll = false;
        		}
        		this.background.setWidth(this.imageWidth);
        		this.background.setHeight(this.imageHeight);
        		// Inserting at index 0 keeps the background drawn before the scene.
        		if (this.stage.getActors().size == 0) {
        			this.stage.addActor(this.background);
        		} 
        		else {
        			this.stage.getActors().insert(0, this.background);
        		}
        	}
        }
        // The clamp in render needs the image to be at least 40 px wider than the screen;
        // requiring more than 60 leaves room to move.
        if (this.imageWidth <= this.surfaceWidth + 60) {
        	this.canScroll = false;
        }
        // A non-scrolling portrait background, or any background while the preview is visible, is
        // centred horizontally.
        if ((!this.canScroll && this.background != null && this.surfaceWidth < this.surfaceHeight) || this.visible && this.background != null) {
        	this.background.setX(-(this.imageWidth - (float)this.surfaceWidth) / 2.0F);
        }
        this.sizeChanged = true;
        // Adds the scene once per stage; the identity contains check prevents a second copy.
        if (true != this.sizeWasChanged && !this.stage.getActors().contains(this.scene, true)) {
        	this.stage.addActor(this.scene);
        }
        if (this.sizeChanged) {
        	// Runs on every resize; after the first call, refresh only resizes the spawn area when
        	// the width has changed.
        	this.scene.refresh();
        }
        this.sizeWasChanged = this.sizeChanged;
        this.prevSurfaceWidth = this.surfaceWidth;
	}
	
	public ParticleWallpaper(final AndroidLiveWallpaperService context) {
		this.context = context;
	}

	@Override
	public final void render() {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		GLES20.glClear(16384);
		// Pulls a scrollable background back inside -(imageWidth - surfaceWidth) + 20 to -20,
		// undoing any queued move that overshot.
		if (this.surfaceWidth < this.surfaceHeight && this.canScroll && this.background != null) {
	        if (this.background.getX() < -(this.imageWidth - this.surfaceWidth) + 20.0f) {
	        	this.background.setX(-(this.imageWidth - this.surfaceWidth) + 20.0f);
	        }
	        else if (this.background.getX() > -20.0f) {
	        	this.background.setX(-20.0f);
	        }
	    }
		// The stage draws the background and the particle scene; the touch effect follows in its
		// own batch so it appears on top.
		this.stage.act();
	    this.stage.draw();
	    // surfaceCreated is set by resize, so the touch effect is drawn only after the first
	    // resize.
	    if (this.surfaceCreated || this.needsRedraw) {
	    	this.particleSystem.setPosition(this.touchX, this.touchY);
	    	this.batch.begin();
	    	if (this.surfaceCreated) {
	    		this.particleSystem.draw(this.batch, Gdx.graphics.getDeltaTime());
	    	}
	    	this.batch.end();
	    }
	}

	@Override
	public final void pause() {
		System.out.println("pause()");
	}

}
