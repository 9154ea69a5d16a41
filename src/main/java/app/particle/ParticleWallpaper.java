package app.particle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;

import com.android.billingclient.api.s;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import d0.e_2;

import e0.i_2;

import h0.h_2;

import o0.g_2;

import java.io.File;

/**
 * Live wallpaper listener: a scrollable background image, a tilt-driven particle scene and a
 * touch-following particle effect.
 */
@SuppressLint({"HandlerLeak"}) public final class ParticleWallpaper implements e_2, i_2 {
	
	private int surfaceWidth;
	int surfaceHeight;
	private String wallpaperName;
	private i0.b_2 particleSystem;
	private boolean surfaceCreated;
	private float touchX;
	private float touchY;
	private g_2 stage;
	private ParticleScene scene;
	private int prevSurfaceWidth;
	private int touchStartX;
	private boolean needsRedraw;
	private q0.b_2 background;
	private boolean sizeWasChanged;
	private h_2 backgroundTexture;
	private boolean canScroll;
	private String backgroundPath;
	float imageWidth;
	float imageHeight;
	private float touchScale;
	private p0.a_2 moveAction;
	private float dragDeltaX;
	private boolean visible;
	private boolean sizeChanged;
	private i0.e_2 batch;
	private Context context;
	
	@Override
	public final void a() {
		// Mode 4 is Context.MODE_MULTI_PROCESS, so prefs written by another process are read
		// again.
		this.wallpaperName = this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("particle_wallpaper_name", "");
		this.scene = new ParticleScene(this.wallpaperName);
		this.particleSystem = new i0.b_2();
		// The particle system created on the previous line is discarded; the touch effect comes
		// from ParticleSetup.
		this.particleSystem = new ParticleSetup(this.wallpaperName, s.c.f(), s.c.e()).getParticleSystem();
	    final int f = s.c.f();
	    final int e = s.c.e();
	    // Sets the drag multiplier from the long side. The checks run in order and later ones
	    // overwrite earlier ones: below 1280 gives 0.4 in portrait or 0.45 in landscape, 1280
	    // gives 0.6, 1920 gives 0.8, and above 1920 gives 1.5. Between 1281 and 1919 the value
	    // stays unset, which is 0.
	    if (f < e) {
	        if (e <= 1280 && e < 1920) {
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
	        if (f <= 1280 && e < 1920) {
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
		( (com.badlogic.gdx.backends.android.h_2)s.d).s(this.new TouchListener());
	}
	
	final class TouchListener implements d0.i_2 {
		@Override
		public final boolean b(int x, int y, int pointer, int button) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
            if (wallpaper.particleSystem != null) {
                wallpaper.particleSystem.f();
            }
            wallpaper.touchX = (float)x;
            // Flips y, because touch y grows downward but the particles use a y axis that grows
            // upward.
            wallpaper.touchY = (float)(s.c.e() - y);
            return false;
		}
		
		@Override
		public final boolean c() {
			return false;
		}
		
		@Override
		public final boolean d(final int x, final int y) {
			return false;
		}
		
		@Override
		public final boolean e(final int x, final int y, final int pointer, final int button) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
			if (wallpaper.particleSystem != null) {
				wallpaper.particleSystem.a();
			}
			return false;
		}
		
		@Override
		public final boolean i(final int x, final int y, final int pointer) {
			final ParticleWallpaper wallpaper = ParticleWallpaper.this;
			wallpaper.touchX = (float)x;
			wallpaper.touchY = (float)(s.c.e() - y);
			// Dragging only pans the background in portrait with scrolling enabled.
			if (ParticleWallpaper.isScrollable(wallpaper) && wallpaper.background != null) {
				// A touchStartX of 0 means no earlier sample, so the first move leaves the
				// previous delta in place.
				if (wallpaper.touchStartX != 0) {
					wallpaper.dragDeltaX = (float)(x - wallpaper.touchStartX);
				}
				wallpaper.touchStartX = x;
				// Each band of |delta| gets its own boost and duration, e.g. 8 px becomes 8*2*0.6
				// = 9.6 over 0.5 s. Exactly 20 and above 60 fall to the else branch and zero the
				// move.
				if (1.0f<= Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) <= 10.0f) {
					wallpaper.dragDeltaX = wallpaper.dragDeltaX * 2.0f * wallpaper.touchScale;
					wallpaper.moveAction = s.w(wallpaper.dragDeltaX, 0.5f);
				} 
				else if (10.0f < Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) < 20.0f) {
					wallpaper.dragDeltaX += wallpaper.dragDeltaX / 3.0f;
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = s.w(wallpaper.dragDeltaX, 0.7f);
				} 
				else if (20.0f < Math.abs(wallpaper.dragDeltaX) && Math.abs(wallpaper.dragDeltaX) <= 40.0f) {
					wallpaper.dragDeltaX += wallpaper.dragDeltaX / 4.0f;
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = s.w(wallpaper.dragDeltaX, 0.8f);
				}
				else if (!(40.0f >= Math.abs(wallpaper.dragDeltaX)) && !(Math.abs(wallpaper.dragDeltaX) > 60.0f)) {
					wallpaper.dragDeltaX *= wallpaper.touchScale;
					wallpaper.moveAction = s.w(wallpaper.dragDeltaX, 0.9f);
				}
				else {
					wallpaper.dragDeltaX = 0.0f;
					wallpaper.moveAction = s.w(wallpaper.dragDeltaX, 0.2f);
				}
				// Drops the move if it would leave less than 20 px of margin on either edge of the
				// image.
				if (!(-(wallpaper.imageWidth - wallpaper.surfaceWidth) + 20.0f < wallpaper.background.y() + wallpaper.dragDeltaX) || !(wallpaper.background.y() + wallpaper.dragDeltaX < -20.0f)) {
					return false;
				}
				wallpaper.background.i(wallpaper.moveAction);
			}
			return false;
		}
		
		@Override
		public final boolean k() {
			return false;
		}
		
		@Override
		public final boolean m() {
			return false;
		}
		
		@Override
		public final boolean n() {
			return false;
		}
	}
	
	static boolean isScrollable(ParticleWallpaper wp) {
		return (wp.surfaceWidth < wp.surfaceHeight) && wp.canScroll;
	}
	
	@Override
	public final void dispose() {
	}

	@Override
	public final void f(float delta) {
		// Offset is the launcher scroll fraction 0..1, mapped onto the image overflow; it only
		// applies while not visible, so it does not fight with touch drags.
		if (this.canScroll && delta <= 1.0F) {
			int width = this.surfaceWidth;
		    if (width < this.surfaceHeight) {
		    	if (this.background != null && !this.visible) {
		    		float f = -(this.imageWidth - (float)width) * delta;
		    		p0.b_2 tiltEffect = (p0.b_2)s.p(p0.b_2.class);
		    		tiltEffect.j(f);
		    		tiltEffect.h(0.7f);
		    		this.background.i(tiltEffect);
		    	}
		    }
		}
	}

	@Override
	public final void g(boolean visible) {
		this.visible = visible;
	    if (visible) {
	    	int width = this.surfaceWidth;
	    	if (width < this.surfaceHeight && this.background != null) {
	    		// Centers the wide image horizontally each time the wallpaper becomes visible.
	    		this.background.O(-(this.imageWidth - (float)width) / 2.0f);
	    	}
	    }
	}

	@Override
	public final void h() {
	}

	@Override
	public final void j() {
	}

	@Override
	public final void l(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.surfaceCreated = true;
        this.needsRedraw = true;
        // A width change rebuilds the stage and batch and disposes the old ones first, because GL
        // resources are tied to the surface.
        if (width != this.prevSurfaceWidth) {
        	this.sizeChanged = true;
        	if (this.stage != null) {
        		this.stage.dispose();
        		this.stage = null;
        	}
        	if (this.batch != null) {
        		this.batch.c();
        		this.batch = null;
        	}
        	this.stage = new g_2();
        	this.batch = new i0.e_2();
        	if (this.sizeChanged) {
        		this.sizeWasChanged = false;
        	}
        }
        this.canScroll = true;
        
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4);
        String backgroundPath = prefs.getString("particle_wallpaper_background_path", "");
        // Reloads the texture when the path or the width changes. If the file is missing,
        // background stays null and the old texture has already been freed.
        if (!backgroundPath.equals(this.backgroundPath) || this.surfaceWidth != this.prevSurfaceWidth) {
        	this.background = null;
        	if (this.backgroundTexture != null) {
        		this.backgroundTexture.j();
        		this.backgroundTexture = null;
        	}
        	File backgroundFile = new File(KKStoreTabHostActivity.j + File.separator + backgroundPath);
        	if (backgroundFile.exists() && !backgroundFile.isDirectory()) {
        		this.backgroundPath = backgroundPath;
        		this.backgroundTexture = new h_2(s.e.c(this.backgroundPath), 0);
        		this.background = new q0.b_2(this.backgroundTexture);
        		// Portrait fits the image to the height, e.g. 2000x1000 on 1080x1920 gives 3840
        		// wide; if that is narrower than the screen it fits to the width instead.
        		if (this.surfaceWidth < this.surfaceHeight) {
        			this.imageHeight = this.surfaceHeight;
        			this.imageWidth = this.backgroundTexture.l() / (float)this.backgroundTexture.k() * this.imageHeight;
        			if (this.imageWidth < this.surfaceWidth) {
        				this.imageWidth = this.surfaceWidth;
        				this.imageHeight = (float)this.backgroundTexture.k() / (float)this.backgroundTexture.l() * (float)this.surfaceWidth;
        			}
        		}
        		else {
        			this.imageWidth = this.surfaceWidth;
        			this.imageHeight = this.backgroundTexture.k() / (float)this.backgroundTexture.l() * (float)this.surfaceWidth;
        			this.background.O(0.0F);
        			float f = -(this.imageHeight - (float)this.surfaceHeight) / 2.0F;
        			this.background.P(f);
        			this.canScroll = false;
        		}
        		this.background.N(this.imageWidth);
        		this.background.I(this.imageHeight);
        		// Keeps the background as the first actor so the scene draws over it.
        		if (this.stage.F().b == 0) {
        			this.stage.A(this.background);
        		} 
        		else {
        			this.stage.F().g(this.background);
        		}
        	}
        }
        // Turns scrolling off unless the image is more than 60 px wider than the surface, leaving
        // room for the 20 px margins.
        if (this.imageWidth <= this.surfaceWidth + 60) {
        	this.canScroll = false;
        }
        if ((!this.canScroll && this.background != null && this.surfaceWidth < this.surfaceHeight) || this.visible && this.background != null) {
        	this.background.O(-(this.imageWidth - (float)this.surfaceWidth) / 2.0F);
        }
        this.sizeChanged = true;
        // The scene is added only once; the contains check prevents duplicates on later resizes.
        if (true != this.sizeWasChanged && !this.stage.F().contains(this.scene)) {
        	this.stage.A(this.scene);
        }
        if (this.sizeChanged) {
        	this.scene.refresh();
        }
        this.sizeWasChanged = this.sizeChanged;
        this.prevSurfaceWidth = this.surfaceWidth;
	}
	
	public ParticleWallpaper(final AndroidLiveWallpaperService context) {
		this.context = context;
	}

	@Override
	public final void o() {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		GLES20.glClear(16384);
		if (this.surfaceWidth < this.surfaceHeight && this.canScroll && this.background != null) {
	        // Clamps the background to the same 20 px margins used by dragging.
	        if (this.background.y() < -(this.imageWidth - this.surfaceWidth) + 20.0f) {
	        	this.background.O(-(this.imageWidth - this.surfaceWidth) + 20.0f);
	        }
	        else if (this.background.y() > -20.0f) {
	        	this.background.O(-20.0f);
	        }
	    }
		this.stage.z();
	    this.stage.C();
	    if (this.surfaceCreated || this.needsRedraw) {
	    	// The touch effect follows the last touch or drag point.
	    	this.particleSystem.e(this.touchX, this.touchY);
	    	this.batch.a();
	    	if (this.surfaceCreated) {
	    		this.particleSystem.b(this.batch, s.c.d());
	    	}
	    	this.batch.g();
	    }
	}

	@Override
	public final void pause() {
		System.out.println("pause()");
	}

}
