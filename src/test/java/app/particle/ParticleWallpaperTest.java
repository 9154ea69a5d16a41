/*
 * Runs ParticleWallpaper, ParticleScene and ParticleSetup on libGDX's headless files, with proxy
 * Application and GL20 objects and mock graphics and input. Reflection then checks how the
 * background actor pans with drags and page offsets, that a new background replaces the old one on
 * the stage, that dispose cancels the tilt timer, how emitter counts change with screen size, and
 * how tilt moves the scene. gdx must run before anything touches Gdx. startWallpaper also writes a
 * background PNG and points the live-wallpaper preferences at it before create and resize.
 */
package app.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * GL can't draw here: the wallpaper's logic runs on libGDX's headless files and mock graphics, with a GL that
 * accepts every shader.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleWallpaperTest {

    /**
     * These are static because the anonymous MockInput writes them and the tests read them. One is
     * the processor the wallpaper registered, the other the accelerometer X value it reports.
     */
    private static InputProcessor sProcessor;
    private static float sTiltX;

    /**
     * Gives the return value for proxied methods: zero of the type for int, long and float, false
     * for boolean, and null for any other type.
     */
    private static Object zero(Class<?> type) {
        return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : type == boolean.class ? Boolean.FALSE
                : type == float.class ? (Object) 0f : null;
    }

    private static void gdx(int width, int height) {
        // Pixmap and PixmapIO rely on libGDX's native code, so it is loaded first.
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        // Every Application method returns a zero value, except getType, which reports
        // HeadlessDesktop.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (p, m, a) -> m.getName().equals("getType") ? Application.ApplicationType.HeadlessDesktop : zero(m.getReturnType()));
        // Shader and program queries write 1 into the result buffer, except the active attribute
        // and uniform counts, which get 0, so shaders appear to compile and link with nothing to
        // look up. Every int-returning GL call returns 1.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv")) {
                int pname = (int) a[1];
                ((IntBuffer) a[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
            }
            return m.getReturnType() == int.class ? (Object) 1 : zero(m.getReturnType());
        });
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }
        };
        Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor processor) {
                sProcessor = processor;
            }

            @Override
            public float getAccelerometerX() {
                return sTiltX;
            }
        };
    }

    /**
     * getDeclaredField only finds fields declared on the object's own class, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Actor background(ParticleWallpaper wallpaper) throws Exception {
        return (Actor) field(wallpaper, "background");
    }

    private ParticleWallpaper startWallpaper(int width, int height) {
        gdx(width, height);
        // The image is 3000 wide and as tall as the screen, so it is wider than the screen and can
        // pan.
        Pixmap image = new Pixmap(3000, height, Pixmap.Format.RGBA8888);
        new java.io.File(KKStoreTabHostActivity.j).mkdirs();
        PixmapIO.writePNG(Gdx.files.absolute(KKStoreTabHostActivity.j + "/bg.png"), image);
        RuntimeEnvironment.getApplication().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE)
                .edit().putString("particle_wallpaper_background_path", "bg.png").commit();
        // The wallpaper is built from a Robolectric service but driven by calling create and
        // resize directly.
        ParticleWallpaper wallpaper = new ParticleWallpaper(Robolectric.buildService(ParticleWallpaperService.class).get());
        wallpaper.create();
        wallpaper.resize(width, height);
        return wallpaper;
    }

    @Test
    public void dragAndPageOffsetPanTheBackground() throws Exception {
        ParticleWallpaper wallpaper = startWallpaper(1080, 1920);
        // In preview mode, drags pan the background.
        wallpaper.previewStateChange(true);
        Actor background = background(wallpaper);
        // (3000 - 1080) / 2 = 960, so the background starts centred, at x = -960.
        assertEquals(-960f, background.getX(), 0.01f);
        sProcessor.touchDragged(500, 100, 0);
        sProcessor.touchDragged(508, 100, 0);
        background.act(1f);
        // 8 px at 1920 px tall: 8 * 2 * 0.8 over 0.5 s.
        assertEquals(-960f + 12.8f, background.getX(), 0.01f);

        // Out of preview, the page offset drives the pan: offset 1 moves the image to its right
        // end, at -(3000 - 1080) = -1920.
        wallpaper.previewStateChange(false);
        wallpaper.offsetChange(1f, 0f, 0f, 0f, 0, 0);
        background.act(1f);
        assertEquals(-1920f, background.getX(), 0.01f);
    }

    @Test
    public void aNewBackgroundTakesTheOldImageOffTheStage() throws Exception {
        ParticleWallpaper wallpaper = startWallpaper(1080, 1920);
        PixmapIO.writePNG(Gdx.files.absolute(KKStoreTabHostActivity.j + "/bg2.png"), new Pixmap(2000, 1920, Pixmap.Format.RGBA8888));
        RuntimeEnvironment.getApplication().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE)
                .edit().putString("particle_wallpaper_background_path", "bg2.png").commit();
        // resize picks up the new background path from the preferences.
        wallpaper.resize(1080, 1920);
        Field stage = ParticleWallpaper.class.getDeclaredField("stage");
        stage.setAccessible(true);
        Array<Actor> actors = ((Stage) stage.get(wallpaper)).getActors();
        assertEquals(2, actors.size); // the new image and the scene
        // The new image is first on the stage, so it is drawn behind the scene.
        assertSame(background(wallpaper), actors.first());
    }

    @Test
    public void disposeStopsTheTiltTimer() throws Exception {
        ParticleWallpaper wallpaper = startWallpaper(1080, 1920);
        // Reaches the private timer inside the private scene field.
        Timer timer = (Timer) field(field(wallpaper, "scene"), "timer");
        wallpaper.dispose();
        // Timer.schedule throws IllegalStateException once a timer is cancelled, so this shows
        // that dispose cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1L));
    }

    @Test
    public void dragScaleCoversScreensBetween1280And1920() throws Exception {
        ParticleWallpaper wallpaper = startWallpaper(900, 1600);
        wallpaper.previewStateChange(true);
        Actor background = background(wallpaper);
        float start = background.getX();
        sProcessor.touchDragged(500, 100, 0);
        sProcessor.touchDragged(508, 100, 0);
        background.act(1f);
        // On this 1600-pixel-tall screen the same 8-pixel drag pans 9.6 px, against 12.8 px on the
        // 1920-pixel screen.
        assertEquals(start + 9.6f, background.getX(), 0.01f);
    }

    @Test
    public void effectsFollowTheWallpaperAndScaleWithTheScreen() {
        gdx(1080, 1920);
        // An empty theme name gives the plain touch emitter, while Sky gives touch_sky.
        ParticleEmitter touch = new ParticleSetup("", 1080, 1920).getParticleSystem().getEmitters().first();
        assertEquals("touch", touch.getName());
        assertEquals(30, touch.getMaxParticleCount());
        assertEquals("touch_sky", new ParticleSetup("Sky", 1080, 1920).getParticleSystem().getEmitters().first().getName());
        assertEquals(18, new ParticleSetup("", 720, 1280).getParticleSystem().getEmitters().first().getMaxParticleCount());
        assertEquals(36, new ParticleSetup("", 1440, 2560).getParticleSystem().getEmitters().first().getMaxParticleCount());
        // The smallest screen, 480x800, gets 15 particles, half the 1080x1920 count.
        assertEquals(15, new ParticleSetup("", 480, 800).getParticleSystem().getEmitters().first().getMaxParticleCount());
    }

    @Test
    public void sceneMovesWithTilt() {
        gdx(1080, 1920);
        ParticleScene scene = new ParticleScene("");
        sTiltX = 5f;
        ParticleScene.updateTilt(scene);
        // At 5 units of tilt the scene sits at 5 / 10 * 0.15 * 1080 = 81 after 0.3 s, and it still
        // has an action attached.
        scene.act(0.3f);
        // 0.15 of the width per 10 units of tilt.
        assertEquals(81f, scene.getX(), 0.01f);
        assertTrue(scene.getActions().size > 0);
    }
}
