/*
 * Maps the active connection to a NetworkState and, on each connectivity broadcast, pushes that
 * state to every prefetcher found through the Locator. The receiver is registered with the filter
 * createFilter returns; getNetworkState can also be called directly to read the current state.
 */
package ru.pelraro.util.network_state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.utils.Locator;

/**
 * Tells every prefetcher when the device's connection changes: none, a metered (mobile) one or an
 * unmetered (Wi-Fi) one.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @SuppressWarnings("deprecation")
    public static IntentFilter createFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @SuppressWarnings("deprecation")
    public static NetworkState resolveNetworkState(Context context, @Nullable NetworkInfo info) {
        // Missing network info, or info that is not connected, counts as NONE before any type
        // check.
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is always WIFI; any other connected type is also WIFI when the active network is
        // unmetered, otherwise MOBILE. Without a ConnectivityManager only the type decides.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || (manager != null && !manager.isActiveNetworkMetered())) {
            return NetworkState.WIFI;
        }
        return NetworkState.MOBILE;
    }

    @SuppressWarnings("deprecation")
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return resolveNetworkState(context, manager == null ? null : manager.getActiveNetworkInfo());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read fresh from the system rather than from the intent's extras.
        final NetworkState state = getNetworkState(context);
        PrefetcherManager prefetcherManager = Locator.locate(context, PrefetcherManager.class);
        // When no manager is located there is no one to tell, and the broadcast is dropped.
        if (prefetcherManager != null) {
            prefetcherManager.dispatchToAll(prefetcher -> prefetcher.onNetworkStateChanged(state));
        }
    }

    public enum NetworkState {
        NONE, MOBILE, WIFI
    }
}
