/*
 * Base of the per-banner binders: bind attaches the binder to a BannerHolder and lets the subclass
 * fill the row in onBind. The holder field tracks which row shows the banner now, and the attach,
 * release and unbind calls keep it current as rows are recycled. Subclasses report whether the ad
 * is ready and whether there is one.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Puts a banner's ad into the row showing it; one binder per banner, the row may change.
 */
public abstract class AbstractBannerBinder {

    private final AdvertisingBanner banner;
    private BannersAdapterOld.BannerHolder holder;
    private boolean enabled = true;

    protected AbstractBannerBinder(AdvertisingBanner banner) {
        this.banner = banner;
    }

    public AdvertisingBanner getBanner() {
        return banner;
    }

    public AdsProvider getCurrentProvider() {
        return banner.getCurrentProvider();
    }

    public BannersAdapterOld.BannerHolder getHolder() {
        return holder;
    }

    public void bind(BannersAdapterOld.BannerHolder holder) {
        this.holder = holder;
        holder.banner = banner;
        holder.setBinder(this);
        // Applied on every bind, because a recycled row may still carry another banner's state.
        holder.itemView.setEnabled(enabled);
        onBind(holder);
    }

    protected abstract void onBind(BannersAdapterOld.BannerHolder holder);

    public void unbind() {
        holder = null;
    }

    public void onViewAttached(BannersAdapterOld.BannerHolder holder) {
        this.holder = holder;
    }

    public void onViewDetached() {
    }

    public void releaseHolder(BannersAdapterOld.BannerHolder released) {
        // Cleared only when it is the holder this binder still keeps, so releasing some other row
        // leaves this binder's row alone.
        if (holder == released) {
            holder = null;
        }
    }

    public void destroy() {
        unbind();
    }

    public void setEnabled(boolean enabled) {
        // Kept even with no holder, so the next bind applies it.
        this.enabled = enabled;
        if (holder != null) {
            holder.itemView.setEnabled(enabled);
        }
    }

    public abstract boolean isReady();

    public abstract boolean hasAd();

    public String getDebugInfo() {
        return banner.toStringForAsserter() + " provider=" + getCurrentProvider() + " ready=" + isReady() + " hasAd=" + hasAd() + "\n";
    }
}
