/*
 * Returns the connection-class library's shared measured quality directly, without checking
 * connectivity first.
 */
package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The bandwidth class of the current connection, as measured so far.
 */
public class ConnectionClassManagerWrapper {

    public static ConnectionQuality a() {
        return ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
    }
}
