/*
 * Loads the avatar image of an ad banner into an avatar holder's view. create wraps the banner and
 * setAvatarUrl stores the URL. apply then asks the image loader, found through Locator, to fetch
 * that URL with a placeholder and the avatar downloader of the banner's current provider.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.utils.Locator;

public class AvatarBannerStylist implements BannerStylist<BannersAdapterOld.AvatarHolder> {

    @NonNull
    private final AdvertisingBanner banner;
    /**
     * Set through setAvatarUrl, which returns this so the call can chain after create; apply reads
     * whatever value it holds at that moment.
     */
    private String avatarUrl = "";


    private AvatarBannerStylist(@NonNull AdvertisingBanner banner) {
        this.banner = banner;
    }

    public static AvatarBannerStylist create(@NonNull AdvertisingBanner banner) {
        return new AvatarBannerStylist(banner);
    }

    private void loadAvatar(BannersAdapterOld.AvatarHolder holder) {
        Context context = holder.itemView.getContext();
        ImageLoader loader = Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader();
        // The callback is bound to the holder's avatar view and given the ad avatar drawable as
        // its placeholder.
        BaseBitmapDownloadedCallback loaderCallback = new BaseBitmapDownloadedCallback(holder.avatarView);
        loaderCallback.setPlaceholder(R.drawable.avatar_ad);
        // The view's current height is passed as the target size, and the banner must have a
        // current provider here because its type is read without a null check.
        loader.loadImage(context, loaderCallback, avatarUrl,
                holder.avatarView.getHeight(), getAdsProvider().getType().getAvatarDownloader(), null);
    }

    private AdsProvider getAdsProvider() {
        return banner.getCurrentProvider();
    }

    @Override
    public void apply(BannersAdapterOld.AvatarHolder holder) {
        loadAvatar(holder);
    }

    public AvatarBannerStylist setAvatarUrl(@NonNull String url) {
        this.avatarUrl = url;
        return this;
    }
}
