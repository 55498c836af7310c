/*
 * A single shared instance that forwards every lookup to the portal Features companion, so callers
 * hold this object instead of calling the companion directly.
 */
package ru.pelraro.utils.feature;

/**
 * The optional features a build plugs in (ru.pelraro.portal.Features), under the name the banners
 * look them up by; a feature not plugged in is null.
 */
public final class Features {

    private static final Features INSTANCE = new Features();

    public static Features getInstance() {
        return INSTANCE;
    }

    public <T> T getFeature(Class<T> featureClass) {
        return ru.pelraro.portal.Features.Companion.get(featureClass);
    }
}
