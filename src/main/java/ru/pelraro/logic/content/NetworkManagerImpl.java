/*
 * Answers network availability by asking a DefaultNetworkInfoProvider that is built once from the
 * given context. Every call asks the provider again, and this class caches nothing.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.util.connection_class.DefaultNetworkInfoProvider;

public class NetworkManagerImpl implements NetworkManager {

    private final DefaultNetworkInfoProvider networkInfoProvider;

    public NetworkManagerImpl(Context context) {
        networkInfoProvider = new DefaultNetworkInfoProvider(context);
    }

    @Override
    public boolean isNetworkAvailable() {
        return networkInfoProvider.isConnected();
    }
}
