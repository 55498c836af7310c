package ru.pelraro.ui.promosheet;

/**
 * A promo sheet a PromoSheetProvider hands out to be shown.
 */
public interface PromoSheet {
}
