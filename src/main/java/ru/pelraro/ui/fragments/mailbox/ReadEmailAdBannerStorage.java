/*
 * Caches one ReadEmailAdAdapter per banner id, so asking again for a banner returns the adapter
 * made the first time. It also passes the screen's resume and save-state calls on to every cached
 * adapter as onResume and onPause.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;

/**
 * The banners of a read mail, one adapter per banner, so a banner shown again keeps its row and
 * ad; their ads pause when the screen saves its state and resume with it.
 */
public class ReadEmailAdBannerStorage {

    private final Map<Long, ReadEmailAdAdapter> adapters = new HashMap<>();

    public ReadEmailAdAdapter getAdapter(Activity activity, AdvertisingBanner banner, ReadEmailAdAdapter.AdHostProvider host,
                                         AdLocation.Type location) {
        // Keyed by banner id only: a later call for a known id returns the existing adapter and
        // ignores the activity, host and location passed now.
        ReadEmailAdAdapter adapter = adapters.get(banner.getId());
        if (adapter == null) {
            adapter = new ReadEmailAdAdapter(activity, banner, host, location);
            adapters.put(banner.getId(), adapter);
        }
        return adapter;
    }

    public void onResume() {
        for (ReadEmailAdAdapter adapter : adapters.values()) {
            adapter.onResume();
        }
    }

    /**
     * Saving state is where the ads pause. Nothing here removes adapters, so they live as long as
     * this storage.
     */
    public void onSaveInstanceState() {
        for (ReadEmailAdAdapter adapter : adapters.values()) {
            adapter.onPause();
        }
    }
}
