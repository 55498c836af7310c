/*
 * A BaseBannerHolder row whose constructor takes no design config. It passes the view, click
 * listener and lifecycle controller up.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.ViewGroup;

import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The own-server parallax banner row; its ad is put in by the banner's binder.
 */
public class ParallaxBannerHolder extends BannersAdapterOld.BaseBannerHolder {

    public ParallaxBannerHolder(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController) {
        // The inherited constructor does all of the row's setup.
        super(view, itemClickListener, lifecycleController);
    }
}
