/*
 * Widens the side margins of a big banner's image when the banner's current provider uses a
 * non-default style with a horizontal padding. apply wraps the provider in AdsProviderWrapper and
 * converts the padding from dp to pixels. If either image margin is smaller than that, it shifts
 * both margins and adds the same padding to the body container's bottom margin.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.utils.ViewUtils;

public class BannerWithPaddingStylist implements BannerStylist<BannersAdapterOld.BigBannerHolder> {

    private AdvertisingBanner banner;
    private Context context;

    public BannerWithPaddingStylist(AdvertisingBanner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void apply(BannersAdapterOld.BigBannerHolder holder) {
        AdsProviderWrapper wrapper = null;
        AdsProvider currentProvider = banner.getCurrentProvider();
        if(currentProvider != null) {
             wrapper = new AdsProviderWrapper(context, currentProvider);
        }
        // A missing provider, or a current style equal to the default, leaves the holder
        // untouched; Objects.equals also counts two null styles as equal.
        if (wrapper != null && !Objects.equals(wrapper.getCurrentStyle(), wrapper.getDefaultStyle())) {
            if (wrapper.getHorizontalPadding() > 0) {
                int padding = ViewUtils.dpToPx(wrapper.getHorizontalPadding(), context);
                Rect rect = ViewUtils.getMargins(holder.getAdImage());
                // Rect.offset adds the padding to both left and right, so margins of 4 and 4 with
                // a padding of 16 become 20 and 20. Margins that already reach the padding on both
                // sides are not shifted again when the holder is rebound.
                if (rect.left < padding || rect.right < padding) {
                    rect.offset(padding, 0);
                    ViewUtils.setMargins(holder.getAdImage(), rect);
                    RelativeLayout layout = holder.getBodyContainer();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                    // The bottom margin grows by the same pixel padding each time this branch
                    // runs.
                    params.bottomMargin += padding;
                    layout.setLayoutParams(params);
                }
            }
        }
    }


    public static BannerWithPaddingStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new BannerWithPaddingStylist(banner, context);
    }
}
