/*
 * Implementations answer UNKNOWN when they can't tell, so the composite tries the next.
 */
package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * Tells how good the device's connection is now.
 */
public interface ConnectionClassManager {
    ConnectionQuality getConnectionQuality();
}
