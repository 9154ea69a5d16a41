package org.greenrobot.eventbus.android;

import app.platform.ClockWidget;
import app.platform.PlatformComponents;

import util.ActivityCleaner;

/**
 * The Android platform components: the log goes to the Android log under "EventBus".
 */
public class AndroidComponentsImpl extends PlatformComponents {

    public AndroidComponentsImpl() {
        // Builds the platform components from a new clock widget and a new activity cleaner.
        super(new ClockWidget(), new ActivityCleaner());
    }
}
