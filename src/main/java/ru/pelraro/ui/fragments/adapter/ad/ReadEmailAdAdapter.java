/*
 * Connects one read-mail banner, its row holder and its BannerArbiterBinder to a host that owns
 * the screen. The first successful load() picks a holder class from the banner's current provider
 * and creates the arbiter, with this adapter as both its switch and visible listener. It then
 * reports both to the host and shows the row; later calls only show that same row again. The host
 * is cleared when the user closes the row or the arbiter runs out of providers. onResume and
 * onPause pass the lifecycle on to the arbiter's ad view.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.NewRbServerBigBannerHolder;

/**
 * One banner of a read mail: its row is built once, bound to the banner's arbiter and handed to
 * the host, which places it; the row goes away when the banner is closed or none of its providers
 * has an ad.
 */
public class ReadEmailAdAdapter implements BannerLifecycleController, BannerArbiterBinder.AdsProviderSwitchListener,
        OnBannerVisibleListener {

    /**
     * The row kind for a provider type. Only the three big types get their own kind; anything
     * else, null included, is the default row.
     */
    public enum BannerType {
        DEFAULT_BANNER, BIG_GOOGLE_BANNER, BIG_RB_BANNER, BIG_MY_TARGET_BANNER;

        /**
         * Accepts a null provider, mapping it to DEFAULT_BANNER, so load() still builds a row for
         * a banner with no provider.
         */
        static BannerType of(AdsProvider provider) {
            AdsProvider.Type type = provider == null ? null : provider.getType();
            if (type == AdsProvider.Type.GOOGLE_BIG) {
                return BIG_GOOGLE_BANNER;
            } else if (type == AdsProvider.Type.RB_SERVER_BIG) {
                return BIG_RB_BANNER;
            } else if (type == AdsProvider.Type.MY_TARGET_BIG) {
                return BIG_MY_TARGET_BANNER;
            }
            return DEFAULT_BANNER;
        }
    }

    private final Activity activity;
    private final AdvertisingBanner banner;
    private final AdHostProvider host;
    private final AdLocation.Type location;
    /**
     * Null until the first load() that gets past its guards, and from then on the sign that the
     * row was built. Nothing here resets it.
     */
    private BannerArbiterBinder arbiter;
    /**
     * Built together with arbiter and reused by every later load().
     */
    private BannersAdapterOld.StaticBannerHolder holder;

    public ReadEmailAdAdapter(Activity activity, AdvertisingBanner banner, AdHostProvider host, AdLocation.Type location) {
        this.activity = activity;
        this.banner = banner;
        this.host = host;
        this.location = location;
    }

    public void load() {
        // Nothing is built without an activity to inflate from or while the host is detached. A
        // later call can still build the row.
        if (activity == null || !host.isAttached()) {
            return;
        }
        if (arbiter != null) {
            // A repeat call shows the row again only while the banner still has a provider. Once
            // its list is used up, the row stays away.
            if (banner.getCurrentProvider() != null) {
                host.showBanner(holder);
            }
            return;
        }
        // A banner that does not yet point at a provider is moved on once, so the row type is
        // chosen from the provider it points at afterwards.
        if (banner.getCurrentProvider() == null) {
            banner.moveToNext();
        }
        BannerType type = BannerType.of(banner.getCurrentProvider());
        // Inflated with no parent, because the host decides where the row goes through showBanner.
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_banner_row, null);
        holder = createHolder(type, root, host.createClickListener());
        // The activity is passed as both context and activity, this adapter as both switch and
        // visible listener, and the new style is off.
        arbiter = new BannerArbiterBinder(activity, activity, banner, location, this, this, false);
        // The host gets the arbiter before bind(), so anything it sets on it, such as a load
        // listener, is already in place when binding runs.
        host.onArbiterBound(arbiter);
        arbiter.bind(holder);
        host.onBannerBound(type, holder);
        host.showBanner(holder);
    }

    private BannersAdapterOld.StaticBannerHolder createHolder(BannerType type, ViewGroup root,
            OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener) {
        // Read from the configuration each time a holder is created. Only the non-default holders
        // take it.
        Configuration.AdConfig.DesignConfig design = ConfigurationRepository.from(activity).getConfiguration()
                .getAdConfig().getDesignConfig();
        switch (type) {
            case BIG_GOOGLE_BANNER:
                return new GoogleBigBannerHolder(root, clickListener, this, design);
            case BIG_RB_BANNER:
                return new NewRbServerBigBannerHolder(root, clickListener, this, design);
            case BIG_MY_TARGET_BANNER:
                return new MyTargetBigBannerHolder(root, clickListener, this, design);
            // DEFAULT_BANNER gets the plain static row, which takes no design config.
            default:
                return new BannersAdapterOld.StaticBannerHolder(root, clickListener, this);
        }
    }

    public void onResume() {
        // Before load() has built the arbiter, these lifecycle calls do nothing.
        if (arbiter != null) {
            arbiter.resume();
        }
    }

    public void onPause() {
        if (arbiter != null) {
            arbiter.pause();
        }
    }

    @Override
    public void onBannerCloseAlt(AdvertisingBanner closed) {
        // The row's own close control removes the row from the host at once, whichever banner is
        // passed.
        host.clearBanner();
    }

    @Override
    public void onBannerSwiped(AdvertisingBanner swiped) {
    }

    @Override
    public void onAdsProviderSwitched(BannerArbiterBinder source) {
        // The row is cleared only when the arbiter has no provider left and the host is still
        // attached. A switch to another provider keeps the row in place while the next one loads.
        if (source.getCurrentProvider() == null && host.isAttached()) {
            host.clearBanner();
        }
    }

    /**
     * The read mail's scroll listeners track the showing of its banners.
     */
    @Override
    public void onAdCloseClicked(BannersAdapterOld.BannerHolder bannerHolder) {
    }

    /**
     * Implemented by the screen that shows the read mail. load() calls onArbiterBound,
     * onBannerBound and showBanner in that order. isAttached gates both load() and the clearing
     * after a provider switch.
     */
    public interface AdHostProvider {

        void clearBanner();

        void showBanner(BannersAdapterOld.StaticBannerHolder bannerHolder);

        void onBannerBound(BannerType bannerType, BannersAdapterOld.StaticBannerHolder bannerHolder);

        void onArbiterBound(BannerArbiterBinder arbiterBinder);

        boolean isAttached();

        OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> createClickListener();
    }
}
