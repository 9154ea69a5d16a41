package com.a13.launcher;

import android.content.Context;

/**
 * The device's profile, worked out for the current configuration of a context.
 */
public class InvariantDeviceProfile {

    public DeviceProfile getDeviceProfile(Context context) {
        // A new profile on each call, so it reflects the context's configuration at that moment.
        return new DeviceProfile(context);
    }
}
