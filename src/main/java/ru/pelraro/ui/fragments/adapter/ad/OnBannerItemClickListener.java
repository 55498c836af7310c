/*
 * Generic in the clicked row and its payload. The rows here use BannerHolder and TrackAction.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * A click on a banner row, with what it reports.
 */
public interface OnBannerItemClickListener<T, P> {

    void onItemClick(T target, P payload);
}
