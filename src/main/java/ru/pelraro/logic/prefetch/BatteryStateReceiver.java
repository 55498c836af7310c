/*
 * Register it with createFilter's two battery actions. Each broadcast becomes LOW or HIGH and goes
 * to every prefetcher held by the located manager.
 */
package ru.pelraro.logic.prefetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ru.pelraro.utils.Locator;

/**
 * Tells every prefetcher when the battery runs low or is fine again.
 */
public class BatteryStateReceiver extends BroadcastReceiver {

    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than battery low, including battery okay, maps to HIGH.
        final BatteryState state = Intent.ACTION_BATTERY_LOW.equals(intent.getAction()) ? BatteryState.LOW : BatteryState.HIGH;
        PrefetcherManager manager = Locator.locate(context, PrefetcherManager.class);
        // If no manager is found, the broadcast is ignored.
        if (manager != null) {
            manager.dispatchToAll(prefetcher -> prefetcher.onBatteryStateChanged(state));
        }
    }

    public enum BatteryState {
        LOW, HIGH
    }
}
