/*
 * Wraps one appwall ad so that the ads list can keep each ad as a section and read it back through
 * getAd.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import ru.pelraro.logic.mytarget.AppwallAdWrapper;

/**
 * A section of the ads list: one loaded appwall ad.
 */
public class MyTargetSection {

    private final AppwallAdWrapper ad;

    public MyTargetSection(Context context, AppwallAdWrapper ad) {
        this.ad = ad;
    }

    public AppwallAdWrapper getAd() {
        return ad;
    }
}
