/*
 * A BaseBannerHolder row whose constructor takes no design config. It forwards the view, click
 * listener and lifecycle controller.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.view.ViewGroup;

import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * The myTarget web banner row; its ad is put in by the banner's binder.
 */
public class MyTargetBannerWebHolder extends BannersAdapterOld.BaseBannerHolder {

    public MyTargetBannerWebHolder(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController) {
        // The inherited constructor does all of the row's setup.
        super(view, itemClickListener, lifecycleController);
    }
}
