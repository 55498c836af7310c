/*
 * Holds the resource ids for drawing a quick action. The plain cell uses a drawable background;
 * the right swipe uses separate colours.
 */
package ru.pelraro.ui.quickactions;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Colours of a quick action: its cell, icon and label, and, when the right swipe runs it, the
 * swipe strip's own colours (null: the plain ones).
 */
public class QuickActionColor {

    /**
     * A drawable resource, not a colour, and boxed so it can be null.
     */
    @DrawableRes
    private final Integer backgroundRes;
    @ColorRes
    private final int iconTint;
    @ColorRes
    private final int textColor;
    @ColorRes
    private final Integer swipeBackgroundColor;
    @ColorRes
    private final Integer swipeIconTint;
    @ColorRes
    private final Integer swipeTextColor;

    /**
     * Values are stored as given. No default is put in for a null here, so readers must handle
     * null themselves.
     */
    public QuickActionColor(Integer backgroundRes, int iconTint, int textColor, Integer swipeBackgroundColor,
                            Integer swipeIconTint, Integer swipeTextColor) {
        this.backgroundRes = backgroundRes;
        this.iconTint = iconTint;
        this.textColor = textColor;
        this.swipeBackgroundColor = swipeBackgroundColor;
        this.swipeIconTint = swipeIconTint;
        this.swipeTextColor = swipeTextColor;
    }

    public Integer getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * The icon tint and the text colour are primitives and therefore always set.
     */
    public int getIconTint() {
        return iconTint;
    }

    public int getTextColor() {
        return textColor;
    }

    public Integer getSwipeBackgroundColor() {
        return swipeBackgroundColor;
    }

    public Integer getSwipeIconTint() {
        return swipeIconTint;
    }

    public Integer getSwipeTextColor() {
        return swipeTextColor;
    }
}
