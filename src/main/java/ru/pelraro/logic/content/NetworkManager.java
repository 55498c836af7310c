/*
 * A single connectivity query, implemented by NetworkManagerImpl on top of the platform's network
 * info.
 */
package ru.pelraro.logic.content;

/**
 * Whether the device can reach the network now.
 */
public interface NetworkManager {

    boolean isNetworkAvailable();
}
