/*
 * Keeps at most one indicator per notifier and keeps them all in line with one enabled flag. An
 * indicator added while the flag is on is shown at once. setEnabled shows or hides every
 * registered indicator even when the flag does not change. All members are synchronized, so adding
 * and switching from different threads don't interleave.
 */
package ru.pelraro.util.signal_indicator;

import android.content.Context;
import android.os.Build;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the signal indicators, one per notifier, and shows or hides them all as it is switched.
 */
public class SignalIndicatorManager {

    /**
     * Whose connection class an indicator shows; COMPOSITE is the application's ConnectionClassManager.
     */
    public enum SignalIndicatorNotifier {
        COMPOSITE
    }

    private final Map<SignalIndicatorNotifier, SignalIndicator> indicators = new EnumMap<>(SignalIndicatorNotifier.class);
    private boolean enabled;

    public SignalIndicatorManager(Context context) {
    }

    /**
     * The indicator's notification needs the notification channels of Android 8.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public synchronized void addSignalIndicator(SignalIndicatorNotifier notifier, SignalIndicator indicator) {
        // A second indicator for the same notifier replaces the first in the map; both post under
        // the same notification tag and id.
        indicators.put(notifier, indicator);
        if (enabled) {
            indicator.show();
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (SignalIndicator indicator : indicators.values()) {
            if (enabled) {
                indicator.show();
            } else {
                indicator.hide();
            }
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
