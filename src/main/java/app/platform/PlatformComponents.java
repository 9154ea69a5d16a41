package app.platform;

import c7.LogSink;

import util.ActivityCleaner;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Provides access to platform specific components. Currently available components:
 * <ul>
 * <li>{@link #events}: Receives the internal EventBus log messages.
 * </ul>
 */
public abstract class PlatformComponents {
    /**
     * Set once in the static block; stays null off Android or when the implementation cannot be
     * built.
     */
    private static final PlatformComponents INSTANCE;

    public final LogSink events;
    public final ActivityCleaner cleaner;

    static {
        PlatformComponents instance = null;
        boolean hasMainLooper;
        // Reflection keeps this class loadable where android.os.Looper is absent; any lookup
        // failure counts as no looper.
        try {
            // Android components are only created when a main looper exists
            hasMainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            hasMainLooper = false;
        }
        if (hasMainLooper) {
            try {
                // Any Throwable here leaves INSTANCE null instead of failing class initialization.
                instance = (PlatformComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable e) {
                // no platform implementation available
            }
        }
        INSTANCE = instance;
    }

    /** Intended for use by subclass implementations. */
    public PlatformComponents(ClockWidget events, ActivityCleaner cleaner) {
        this.events = events;
        this.cleaner = cleaner;
    }

    /** Returns true if a platform implementation is available. */
    public static boolean isAvailable() {
        return null != INSTANCE;
    }

    /** Returns the platform components, or null if none are available. */
    public static PlatformComponents getInstance() {
        return INSTANCE;
    }
}
