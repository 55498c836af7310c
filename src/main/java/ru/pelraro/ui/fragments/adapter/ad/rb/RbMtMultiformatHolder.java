/*
 * A BaseBannerHolder row whose constructor forwards the view, click listener and lifecycle
 * controller. The row inherits everything else.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.ViewGroup;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The own-server / myTarget multiformat banner row; its ad is put in by the banner's binder.
 */
public class RbMtMultiformatHolder extends BannersAdapterOld.BaseBannerHolder {

    public RbMtMultiformatHolder(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController,
            Configuration.AdConfig.DesignConfig designConfig) {
        // The base constructor sets up the row view with its click and close handling.
        super(view, itemClickListener, lifecycleController);
    }
}
