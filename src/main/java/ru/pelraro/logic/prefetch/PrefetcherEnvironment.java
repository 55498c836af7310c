/*
 * Read by canPrefetch: battery and network state gate every state, while connection quality gates
 * only the states that add that test.
 */
package ru.pelraro.logic.prefetch;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.network_state.NetworkStateReceiver;

/**
 * The device conditions a state weighs before it starts its prefetch.
 */
public interface PrefetcherEnvironment {

    ConnectionQuality getConnectionQuality();

    BaseSettingsActivity.PrefetchAttach getPrefetchAttach();

    BatteryStateReceiver.BatteryState getBatteryState();

    NetworkStateReceiver.NetworkState getNetworkState();
}
