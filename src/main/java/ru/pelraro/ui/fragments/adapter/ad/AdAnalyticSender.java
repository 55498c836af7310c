/*
 * Sends the mail list's banner events through a single analytics call, with the event's enum name,
 * a source, the position as text, the account key and the folder id. sendBannerEvent takes the
 * source from the banner, and the holder variants take it from the holder.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Analytics of the mail list's banners: what happened to which banner (its provider and row), in
 * which account and folder.
 */
public class AdAnalyticSender {

    public enum AnalyticEvent {
        BIND, SHOWN, START_TRACKING, CLICK, CLOSE, CLOSE_ALT, SWIPE, GO_SUBSCRIBE
    }

    private final MailAppAnalytics analytics;

    public AdAnalyticSender(MailAppAnalytics analytics) {
        this.analytics = analytics;
    }

    public void sendBannerEvent(AnalyticEvent event, AdvertisingBanner banner, String mailboxKey, int position, long folderId) {
        AdsProvider provider = banner.getCurrentProvider();
        // The provider type, or null when the banner has no current provider.
        analytics.onFolderBannerEvent(event.name(), provider == null ? null : String.valueOf(provider.getType()),
                String.valueOf(position), mailboxKey, String.valueOf(folderId));
    }

    public void sendHolderEvent(AnalyticEvent event, RecyclerView.ViewHolder holder, String mailboxKey, long folderId) {
        sendAnalytic(event, holder, mailboxKey, folderId);
    }

    public void sendAnalytic(AnalyticEvent event, RecyclerView.ViewHolder holder, String account, long folderId) {
        // The holder's class name stands as the source; getBindingAdapterPosition gives
        // NO_POSITION, which is -1, when the holder is not bound to a position.
        analytics.onFolderBannerEvent(event.name(), holder.getClass().getSimpleName(),
                String.valueOf(holder.getBindingAdapterPosition()), account, String.valueOf(folderId));
    }
}
