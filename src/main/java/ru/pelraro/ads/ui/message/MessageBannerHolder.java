/*
 * Builds the banner's views in code from a Context: a frame holding one AdView at full width and
 * wrapped height. The binder switches only the frame's visibility and sets the AdView's unit id
 * and listener.
 */
package ru.pelraro.ads.ui.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * The place of the banner under a read mail: a frame holding the ad view, hidden until an ad is
 * loaded.
 */
public class MessageBannerHolder {

    private final FrameLayout view;
    private final AdView adView;

    public MessageBannerHolder(Context context) {
        view = new FrameLayout(context);
        adView = new AdView(context);
        view.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public AdView getAdView() {
        return adView;
    }
}
