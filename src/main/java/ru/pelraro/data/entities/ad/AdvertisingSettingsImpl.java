/*
 * An immutable pair of ad injection numbers; BannersContent builds a fresh one from its two
 * columns on each getSettings call, so the values always match the content row they came from.
 */
package ru.pelraro.data.entities.ad;

import java.io.Serializable;

/**
 * How banners go into the mail list: the least letters a list needs before a banner is injected,
 * and how many rows ahead banners are fetched.
 */
public class AdvertisingSettingsImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int letterInjectionMin;
    private final int prefetchDistance;

    public AdvertisingSettingsImpl(int letterInjectionMin, int prefetchDistance) {
        this.letterInjectionMin = letterInjectionMin;
        this.prefetchDistance = prefetchDistance;
    }

    public int getLetterInjectionMin() {
        return letterInjectionMin;
    }

    public int getPrefetchDistance() {
        return prefetchDistance;
    }
}
