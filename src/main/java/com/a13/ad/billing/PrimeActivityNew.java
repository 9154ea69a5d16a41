/*
 * Starts the GS8 premium screen from any context through Companion.start.
 */
package com.a13.ad.billing;

import android.content.Context;
import android.content.Intent;

/**
 * The premium screen of the GS8 build.
 */
public class PrimeActivityNew extends PrimeActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            // NEW_TASK lets a context that is not an activity, such as the application's, start
            // the screen.
            context.startActivity(new Intent(context, PrimeActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
