/*
 * Wraps the connectivity system service, found through the application context, and answers with
 * the active network or whether it is connected.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

/**
 * The active network as the system's connectivity service tells it.
 */
public class DefaultNetworkInfoProvider {

    private final ConnectivityManager connectivityManager;

    public DefaultNetworkInfoProvider(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Nullable
    public NetworkInfo getActiveNetworkInfo() {
        // Null when the service is unavailable or there is no active network; isConnected turns
        // both cases into false.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
