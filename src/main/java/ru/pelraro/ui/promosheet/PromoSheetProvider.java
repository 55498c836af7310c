/*
 * A caller is expected to ask shouldShow, then createSheet, then markShown once the sheet has been
 * shown.
 */
package ru.pelraro.ui.promosheet;

/**
 * Decides whether its promo sheet is due, makes it, and remembers that it was shown.
 */
public interface PromoSheetProvider {

    boolean shouldShow();

    PromoSheet createSheet();

    void markShown();
}
