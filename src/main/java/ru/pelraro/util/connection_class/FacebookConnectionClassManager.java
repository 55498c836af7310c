/*
 * Reports the bandwidth class the connection-class library measures, and starts or stops the
 * library's shared device sampler. The sampler and the measurement are process-wide singletons, so
 * start and stop here affect every user of the library.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

/**
 * The class the connection-class library measures from the device's traffic while sampling runs.
 */
public class FacebookConnectionClassManager implements ConnectionClassManager {

    private final DefaultNetworkInfoProvider networkInfoProvider;

    public FacebookConnectionClassManager(Context context, DefaultNetworkInfoProvider networkInfoProvider) {
        this.networkInfoProvider = networkInfoProvider;
    }

    public void startSampling() {
        DeviceBandwidthSampler.getInstance().startSampling();
    }

    public void stopSampling() {
        DeviceBandwidthSampler.getInstance().stopSampling();
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        // While disconnected it answers UNKNOWN rather than the last class measured before the
        // connection dropped.
        if (!networkInfoProvider.isConnected()) {
            return ConnectionQuality.UNKNOWN;
        }
        return com.facebook.network.connectionclass.ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
    }
}
