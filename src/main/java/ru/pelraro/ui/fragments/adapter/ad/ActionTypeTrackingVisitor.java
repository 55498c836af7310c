/*
 * Visitor that applies a banner action to a tracker; it returns whatever open gives back, so the
 * caller can keep working with the tracker.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.logic.content.ad.AdsTracker;

/**
 * Marks on the tracker the statistic an action reports: a click opens the banner.
 */
public class ActionTypeTrackingVisitor implements ActionType.Visitor<AdsTracker<?>> {

    private final AdsTracker<?> tracker;

    public ActionTypeTrackingVisitor(AdsTracker<?> tracker) {
        this.tracker = tracker;
    }

    @Override
    public AdsTracker<?> onBannerClick() {
        return tracker.open();
    }
}
