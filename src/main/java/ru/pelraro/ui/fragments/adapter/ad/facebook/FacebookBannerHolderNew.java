/*
 * A row holder whose constructor hands the view, click listener and lifecycle controller to
 * BaseBannerHolder. All of the row's behaviour comes from that base class.
 */
package ru.pelraro.ui.fragments.adapter.ad.facebook;

import android.view.ViewGroup;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The Facebook native banner row; its ad is put in by the banner's binder.
 */
public class FacebookBannerHolderNew extends BannersAdapterOld.BaseBannerHolder {

    public FacebookBannerHolderNew(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController,
            Configuration.AdConfig.DesignConfig designConfig) {
        // The base constructor wires the row's clicks and its close control.
        super(view, itemClickListener, lifecycleController);
    }
}
