package org.greenrobot.eventbus.android;

import app.platform.ClockWidget;
import app.platform.PlatformComponents;

import com.android.billingclient.api.y_2;

/**
 * The Android platform components: the log goes to the Android log under "EventBus".
 */
public class AndroidComponentsImpl extends PlatformComponents {

    public AndroidComponentsImpl() {
        super(new ClockWidget(), new y_2());
    }
}
