/*
 * Keeps one Prefetcher per account and routes events to them. getPrefetcher creates prefetchers on
 * first request, from the battery, network and connection-quality readings of that moment.
 * changeState sends an event to one account and dispatchToAll to every cached prefetcher. The
 * constructor registers battery and network broadcast receivers with the context.
 */
package ru.pelraro.logic.prefetch;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.HashMap;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.ContextUtil;

public class PrefetcherManager {
    /**
     * Entries are added by getPrefetcher and stay until removePrefetcher.
     */
    private final HashMap<Account, Prefetcher> prefetchers = new HashMap<>();
    private final Context context;

    public PrefetcherManager(Context context) {
        this.context = context;
        ContextUtil.wrap(context).registerReceiver(new BatteryStateReceiver(), BatteryStateReceiver.createFilter());
        ContextUtil.wrap(context).registerReceiver(new NetworkStateReceiver(), NetworkStateReceiver.createFilter());
    }

    private static BatteryStateReceiver.BatteryState getBatteryState(Context context) {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
        // intent without registering anything; the wrapper's getResult yields that intent.
        Intent intent = (Intent) ContextUtil.wrap(context)
                .registerReceiver(null, filter)
                .getResult();
        if (intent != null) {
            final float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Example: level 15 of scale 100 gives 0.15, under 0.2, so LOW; 50 of 100 gives HIGH.
            // Missing extras give -1 / -1 = 1.0, so HIGH.
            final float levelRatio = level / scale;
            // below 20% charge counts as low battery
            return levelRatio < 0.2F ? BatteryStateReceiver.BatteryState.LOW : BatteryStateReceiver.BatteryState.HIGH;
        }
        // With no sticky intent, the battery is treated as HIGH.
        return BatteryStateReceiver.BatteryState.HIGH;
    }

    @Nullable
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, null goes on to resolveNetworkState like a missing
        // active network.
        if (connManager == null) return null;
        return connManager.getActiveNetworkInfo();
    }

    private static NetworkStateReceiver.NetworkState getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return NetworkStateReceiver.resolveNetworkState(context, info);
    }

    /**
     * The environment is read once here. After that, each Prefetcher keeps its own copies, which
     * change through its on...Changed methods.
     */
    protected Prefetcher createPrefetcher() {
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
        return new Prefetcher(
                context,
                dataManager,
                getBatteryState(context),
                getNetworkState(context),
                getConnectionQuality(context),
                arbiter
        );
    }

    public void changeState(Account account, ChangeStateEvent event) {
        Prefetcher prefetcher = prefetchers.get(account);
        // Unknown accounts are skipped; unlike getPrefetcher, this never creates a prefetcher.
        if (prefetcher != null)
            event.apply(prefetcher);
    }

    public void dispatchToAll(ChangeStateEvent event) {
        for (Prefetcher prefetcher : prefetchers.values()) {
            event.apply(prefetcher);
        }
    }

    public Prefetcher getPrefetcher(Account account) {
        Prefetcher prefetcher = prefetchers.get(account);
        if (prefetcher == null) {
            // Created on the first request for an account and cached for later calls.
            prefetcher = createPrefetcher();
            prefetchers.put(account, prefetcher);
        }
        return prefetcher;
    }

    private static ConnectionQuality getConnectionQuality(Context context) {
        ConnectionClassManager manager = Locator.from(context).locate(ConnectionClassManager.class);
        return manager.getConnectionQuality();
    }

    public void removePrefetcher(Account account) {
        // Only drops the map entry; any prefetch that Prefetcher is running is not cancelled here.
        prefetchers.remove(account);
    }

    /**
     * An action applied to a prefetcher, used by changeState and dispatchToAll.
     */
    public interface ChangeStateEvent {
        void apply(Prefetcher prefetcher);
    }
}
