/*
 * A contract with no state of its own: the getter may answer null when there is no feature to
 * promote, and marking accepts null too.
 */
package ru.pelraro.logic.promo;

import androidx.annotation.Nullable;

/**
 * Decides whether the promo of a new feature and its highlight are still to be shown, and
 * remembers the features already shown.
 */
public interface PromoManager {

    boolean isPromoAvailable();

    boolean isHighlightActive();

    void markHighlightShown();

    @Nullable
    PromoFeature getPromoFeature();

    void markPromoFeature(@Nullable PromoFeature feature);
}
