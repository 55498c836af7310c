/*
 * Builds the click listener for a given advertising banner.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

public interface BannerActionsFactory {

    View.OnClickListener createBannerClickListener(AdvertisingBanner banner);
}
