// Stand-in for the appwall ad of the com.my.target ad SDK, which no package registry serves: no ad
// network is reached, so every load answers that there is no ad.
package com.my.target.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAppwallAd {

    public interface AppwallAdListener {

        void onLoad(NativeAppwallAd ad);

        void onNoAd(String reason, NativeAppwallAd ad);
    }

    private final int slotId;
    private final List<NativeAppwallBanner> banners = new ArrayList<>();
    private AppwallAdListener listener;

    public NativeAppwallAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setListener(AppwallAdListener listener) {
        this.listener = listener;
    }

    /**
     * onNoAd reaches the listener within load itself; the com.my.target SDK answers later, after
     * its network request.
     */
    public void load() {
        if (listener != null) {
            listener.onNoAd("no ad network", this);
        }
    }

    public List<NativeAppwallBanner> getBanners() {
        return banners;
    }
}
