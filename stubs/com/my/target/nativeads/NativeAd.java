// Stand-in for the native banner ad of the com.my.target ad SDK, which no package registry serves:
// no ad network is reached, so every load answers, on the main thread, that there is no ad.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {

    public interface NativeAdListener {

        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(String reason, NativeAd ad);
    }

    private NativeAdListener listener;

    /**
     * This stub ignores slotId and context; the com.my.target SDK loads that slot's ad.
     */
    public NativeAd(int slotId, Context context) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAd("no ad network", this);
            }
        });
    }

    public void unregisterView() {
        listener = null;
    }
}
