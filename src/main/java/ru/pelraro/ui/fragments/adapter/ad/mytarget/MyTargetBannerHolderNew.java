/*
 * A row holder that passes the view, click listener and lifecycle controller up to
 * BaseBannerHolder. The row's whole behaviour comes from that base class.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.view.ViewGroup;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The myTarget native banner row of the new style; its ad is put in by the banner's binder.
 */
public class MyTargetBannerHolderNew extends BannersAdapterOld.BaseBannerHolder {

    public MyTargetBannerHolderNew(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController,
            Configuration.AdConfig.DesignConfig designConfig) {
        // The base constructor sets up the row view together with its click and close handling.
        super(view, itemClickListener, lifecycleController);
    }
}
