/*
 * Keeps an exponential moving average of download bandwidth, fed by addSample, and maps it to a
 * class with fixed bounds. Both methods are synchronized, so an update and a read never
 * interleave.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The class measured from the application's own downloads: each finished download adds its size
 * and time to a moving average of the bandwidth, in kilobits per second.
 */
public class HttpConnectionClassManager implements ConnectionClassManager {

    /**
     * Each sample moves the average a quarter of the way toward it.
     */
    private static final double SMOOTHING = 0.25;

    private final DefaultNetworkInfoProvider networkInfoProvider;
    /**
     * -1 marks that no sample has arrived yet.
     */
    private double averageKbps = -1;

    public HttpConnectionClassManager(Context context, DefaultNetworkInfoProvider networkInfoProvider) {
        this.networkInfoProvider = networkInfoProvider;
    }

    public synchronized void addSample(long bytes, long millis) {
        // Empty or zero-time samples are dropped, which also avoids dividing by zero.
        if (bytes <= 0 || millis <= 0) {
            return;
        }
        // Bits per millisecond equal kilobits per second: 100000 bytes in 400 ms gives 2000.
        // Against an average of 1000 that yields 1000 + 0.25 × 1000 = 1250, which is GOOD.
        double kbps = bytes * 8.0 / millis;
        averageKbps = averageKbps < 0 ? kbps : averageKbps + SMOOTHING * (kbps - averageKbps);
    }

    @Override
    public synchronized ConnectionQuality getConnectionQuality() {
        if (averageKbps < 0 || !networkInfoProvider.isConnected()) {
            return ConnectionQuality.UNKNOWN;
        }
        // The bounds the connection-class library uses for its classes.
        if (averageKbps < 150) {
            return ConnectionQuality.POOR;
        } else if (averageKbps < 550) {
            return ConnectionQuality.MODERATE;
        } else if (averageKbps < 2000) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }
}
