/*
 * Reads colorPrimaryDark from the activity's theme and paints the status bar with it. It then sets
 * or clears the light-status-bar flag so the icons stay readable against that colour.
 */
package ru.pelraro.ui.fragments.view.statusbar;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

/**
 * Colours the status bar of a screen with the theme's dark primary colour and switches its icons
 * to dark ones when that colour is light.
 */
public final class StatusBarConfigurator {

    private StatusBarConfigurator() {
    }

    public static void configure(Activity activity) {
        TypedArray attrs = activity.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimaryDark});
        // A theme without the attribute leaves the status bar untouched. The attributes are
        // recycled before that early return.
        boolean hasColor = attrs.hasValue(0);
        int color = attrs.getColor(0, 0);
        attrs.recycle();
        if (!hasColor) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        // Only the light-status-bar bit is changed; every other system UI flag already set is
        // kept.
        int flags = decorView.getSystemUiVisibility();
        // White has luminance 1.0 and gets dark icons; black has 0 and keeps light icons.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
