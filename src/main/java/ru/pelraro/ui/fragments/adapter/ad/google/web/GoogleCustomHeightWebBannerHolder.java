/*
 * A BaseBannerHolder row that reserves a minimum height for its web ad before the ad arrives. The
 * height is given in dp and converted for the current screen.
 */
package ru.pelraro.ui.fragments.adapter.ad.google.web;

import android.util.TypedValue;
import android.view.ViewGroup;

import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * A Google web banner row of a fixed height (in dp) for its ad.
 */
public class GoogleCustomHeightWebBannerHolder extends BannersAdapterOld.BaseBannerHolder {

    public GoogleCustomHeightWebBannerHolder(ViewGroup view, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener,
            BannerLifecycleController lifecycleController, float heightDp) {
        super(view, itemClickListener, lifecycleController);
        // dp is converted to pixels using the screen's density, and the int cast truncates. For
        // example, 50 dp at density 2.0 gives 100 px. This is only a minimum, so a taller ad still
        // grows the row.
        itemView.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                view.getResources().getDisplayMetrics()));
    }
}
