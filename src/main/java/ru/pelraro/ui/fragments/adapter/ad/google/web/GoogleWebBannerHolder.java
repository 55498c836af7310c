/*
 * Reserves the fixed 50 dp height for a web banner through GoogleCustomHeightWebBannerHolder; all
 * other behaviour is inherited.
 */
package ru.pelraro.ui.fragments.adapter.ad.google.web;

import android.view.ViewGroup;

import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The standard Google web banner row, 50 dp high.
 */
public class GoogleWebBannerHolder extends GoogleCustomHeightWebBannerHolder {

    public GoogleWebBannerHolder(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController) {
        // 50 dp becomes 150 px on a screen of density 3.0.
        super(view, itemClickListener, lifecycleController, 50F);
    }
}
