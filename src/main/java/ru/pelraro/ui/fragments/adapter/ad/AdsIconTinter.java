/*
 * Static helper that dims a banner icon with a translucent black filter in night mode and clears
 * the filter otherwise.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.config.Configuration;
import ru.pelraro.util.DarkThemeUtils;

/**
 * Fits a banner's icon to the theme: dimmed in night mode.
 */
public class AdsIconTinter {

    /**
     * An alpha of 0x40 out of 0xFF is about a quarter black; SRC_ATOP lays it only over the icon's
     * opaque pixels.
     */
    private static final int NIGHT_DIM = Color.argb(0x40, 0, 0, 0);

    public static void tint(RecyclerView.ViewHolder holder, ImageView icon, Configuration.AdConfig.DesignConfig designConfig) {
        if (DarkThemeUtils.isNightMode(holder.itemView.getContext())) {
            icon.setColorFilter(NIGHT_DIM, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Cleared explicitly, because a recycled icon may still carry the night filter.
            icon.clearColorFilter();
        }
    }
}
