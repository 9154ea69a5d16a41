/*
 * Keeps one BroadcastReceiver per listener in a static map, registered on the application context
 * for the tick, time-set, time-zone and date broadcasts. register ignores a listener already
 * present, and unregister removes and unregisters its receiver, doing nothing for an unknown one.
 * The map holds each listener until unregister is called, so every register needs a matching
 * unregister.
 */
package timechange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

/**
 * Tells its listeners of the system's time broadcasts: each minute's tick, a set clock or time zone and a new
 * date. Every broadcast also reaches {@link TimeChangeListener#onTimeChange()}.
 */
public final class TimeChangeHelper {

    public interface TimeChangeListener {
        void onTimeTick();

        void onTimeChange();

        default void onTimeSet() {
        }

        default void onDateChange() {
        }
    }

    /**
     * Keyed by the listener, so its equals and hashCode decide what counts as a duplicate
     * registration.
     */
    private static final HashMap<TimeChangeListener, Receiver> sReceivers = new HashMap<>();

    private static final class Receiver extends BroadcastReceiver {
        final Context mContext;
        final TimeChangeListener mListener;

        Receiver(Context context, TimeChangeListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                mListener.onTimeTick();
            } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                mListener.onDateChange();
            } else {
                mListener.onTimeSet();
            }
            mListener.onTimeChange();
        }
    }

    private TimeChangeHelper() {
    }

    public static void register(Context context, TimeChangeListener listener) {
        if (sReceivers.containsKey(listener)) return;
        // The application context keeps the registration from holding the caller's activity and is
        // the same context unregister later uses.
        Receiver receiver = new Receiver(context.getApplicationContext(), listener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        receiver.mContext.registerReceiver(receiver, filter);
        sReceivers.put(listener, receiver);
    }

    public static void unregister(TimeChangeListener listener) {
        Receiver receiver = sReceivers.remove(listener);
        if (receiver != null) {
            receiver.mContext.unregisterReceiver(receiver);
        }
    }
}
