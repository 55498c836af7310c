/*
 * Banner actions handled by visitors: each constant implements doAction by calling its own Visitor
 * method, and every action takes its tracker from the ads manager by location.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;

/**
 * A user action on a banner; a visitor says what each one does.
 */
public enum ActionType {
    ON_BANNER_CLICK {
        @Override
        public <T> T doAction(Visitor<T> visitor) {
            return visitor.onBannerClick();
        }
    };

    public AdsTracker<?> getTracker(AdsManager adsManager, AdLocation.Type location) {
        return adsManager.getTracker(location);
    }

    public abstract <T> T doAction(Visitor<T> visitor);

    public interface Visitor<T> {
        T onBannerClick();
    }
}
