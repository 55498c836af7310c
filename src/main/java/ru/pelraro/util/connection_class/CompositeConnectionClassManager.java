/*
 * Chooses one connection class from up to four optional managers, asking them in a fixed order and
 * taking the first answer other than UNKNOWN. The managers are set one by one after construction.
 * enable and disable also start and stop the Facebook manager's sampling, so sampling runs only
 * while this manager is enabled. The fields are volatile, so a query on another thread sees the
 * managers and the flag set elsewhere.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * Asks its managers in turn, a tester's preference first, then the measured ones, then the
 * network's kind, and answers with the first known class. Disabled, or before the managers are
 * set, it answers UNKNOWN.
 */
public class CompositeConnectionClassManager implements ConnectionClassManager {

    private volatile boolean enabled;
    private volatile FacebookConnectionClassManager facebookManager;
    private volatile HardwareConnectionClassManager hardwareManager;
    private volatile HttpConnectionClassManager httpManager;
    private volatile TestPreferenceConnectionClassManager testPreferenceManager;

    public CompositeConnectionClassManager(Context context) {
    }

    public void setFacebookManager(FacebookConnectionClassManager manager) {
        facebookManager = manager;
        // Starts sampling at once if enable came first, so enable and this setter may be called in
        // either order.
        if (enabled) {
            manager.startSampling();
        }
    }

    public void setHardwareManager(HardwareConnectionClassManager manager) {
        hardwareManager = manager;
    }

    public void setHttpManager(HttpConnectionClassManager manager) {
        httpManager = manager;
    }

    public void setTestPreferenceManager(TestPreferenceConnectionClassManager manager) {
        testPreferenceManager = manager;
    }

    public synchronized void enable() {
        enabled = true;
        if (facebookManager != null) {
            facebookManager.startSampling();
        }
    }

    public synchronized void disable() {
        enabled = false;
        if (facebookManager != null) {
            facebookManager.stopSampling();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        if (!enabled) {
            return ConnectionQuality.UNKNOWN;
        }
        // The fields are read afresh on each call, so a manager set later is used from the next
        // query, and a missing one is skipped. For example, with no test preference and Facebook
        // at MODERATE, the answer is MODERATE and the HTTP and hardware managers are never asked.
        ConnectionClassManager[] managers = {testPreferenceManager, facebookManager, httpManager, hardwareManager};
        for (ConnectionClassManager manager : managers) {
            if (manager != null) {
                ConnectionQuality quality = manager.getConnectionQuality();
                if (quality != ConnectionQuality.UNKNOWN) {
                    return quality;
                }
            }
        }
        return ConnectionQuality.UNKNOWN;
    }
}
