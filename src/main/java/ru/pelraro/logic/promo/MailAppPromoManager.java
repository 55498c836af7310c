/*
 * Decides whether a promo or a highlight should be shown for the feature named in the current
 * configuration, and remembers which feature names have already been promoted. Each query re-reads
 * the promo info from ConfigurationRepository. The set of promoted names is loaded once from
 * default shared preferences into an in-memory cache, and every write updates that cache before
 * saving it back. Once markHighlightShown or markPromoFeature stores a name, isPromoAvailable,
 * isHighlightActive and getPromoFeature stop returning a positive result for it.
 */
package ru.pelraro.logic.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;

public class MailAppPromoManager implements PromoManager {

    private static final String MAILAPP_PROMOTED_FEATURES_NAME = "promoted_features";

    @NonNull
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Lazily loaded cache of promoted names. It stays null until first read; after that the same
     * set is mutated and saved by storePromotedFeature.
     */
    private Set<String> promotedFeatures;

    public MailAppPromoManager(@NonNull Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private Set<String> getPromotedFeatures() {
        if (promotedFeatures == null) {
            // Copied into a HashSet because the set returned by getStringSet must not be modified.
            // A missing key yields an empty set.
            promotedFeatures = new HashSet<>(preferences.getStringSet(MAILAPP_PROMOTED_FEATURES_NAME, Collections.<String>emptySet()));
        }
        return promotedFeatures;
    }

    private void storePromotedFeature(String featureName) {
        Set<String> features = getPromotedFeatures();
        features.add(featureName);
        // apply() writes asynchronously, but the in-memory set is already updated, so later checks
        // on this instance see the change at once.
        preferences.edit().putStringSet(MAILAPP_PROMOTED_FEATURES_NAME, features).apply();
    }

    @Override
    public void markHighlightShown() {
        Configuration.PromoHighlightInfo promoHighlightInfo = getPromoHighlightInfo();
        // Only a highlight without feature details is marked as promoted once shown
        if (promoHighlightInfo.isMarkAsPromotedEnabled() && promoHighlightInfo.isHighlightEnabled()
                && !TextUtils.isEmpty(promoHighlightInfo.getFeatureName()) && promoHighlightInfo.getFeatureInfo() == null) {
            storePromotedFeature(promoHighlightInfo.getFeatureName());
        }
    }

    @Override
    public boolean isPromoAvailable() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getPromoHighlightInfo();
        // Example: feature name "news" with promo enabled and no stored names gives true; after
        // markPromoFeature stores "news" it gives false.
        return isNotPromoted(promoHighlightInfo.getFeatureName()) && promoHighlightInfo.isPromoEnabled();
    }

    @Override
    public boolean isHighlightActive() {
        Configuration.PromoHighlightInfo promoHighlightInfo = getPromoHighlightInfo();
        return isNotPromoted(promoHighlightInfo.getFeatureName()) && promoHighlightInfo.isHighlightEnabled();
    }

    @Nullable
    @Override
    public PromoFeature getPromoFeature() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getPromoHighlightInfo();
        if (!TextUtils.isEmpty(promoHighlightInfo.getFeatureName()) && promoHighlightInfo.getFeatureInfo() != null && isNotPromoted(promoHighlightInfo.getFeatureName())) {
            return new PromoFeature(promoHighlightInfo.getFeatureInfo().getTitle(),
                    promoHighlightInfo.getFeatureInfo().getText(),
                    promoHighlightInfo.getFeatureName());
        } else {
            return null;
        }
    }

    private Configuration.PromoHighlightInfo getPromoHighlightInfo() {
        return ConfigurationRepository.from(context).getConfiguration().getPromoHighlightInfo();
    }

    private boolean isNotPromoted(final String feature) {
        // An empty or null name counts as already promoted, so a configuration without a feature
        // name never makes a promo or highlight available.
        return !TextUtils.isEmpty(feature) && !getPromotedFeatures().contains(feature);
    }

    @Override
    public void markPromoFeature(@Nullable PromoFeature feature) {
        if (feature != null) {
            storePromotedFeature(feature.getFeatureName());
        }
    }
}
