/*
 * Generic in the holder type, so each row class can have its own stylist.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

/**
 * Styles a banner row for its banner.
 */
public interface BannerStylist<H> {

    void apply(H holder);
}
