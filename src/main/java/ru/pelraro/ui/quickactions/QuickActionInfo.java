/*
 * Immutable value for one quick action's look and close behaviour. The factory's provider builds
 * it, and the swipe use cases pair it with a runnable action in an ActionHolder.
 */
package ru.pelraro.ui.quickactions;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * How a quick action looks (icon, optional label, colours) and whether running it closes the
 * swiped row.
 */
public class QuickActionInfo {

    @DrawableRes
    private final int icon;
    /**
     * Boxed so that it can be null when the action has no label.
     */
    @StringRes
    private final Integer label;
    private final QuickActionColor color;
    private final boolean closeAfterAction;

    public QuickActionInfo(int icon, Integer label, QuickActionColor color, boolean closeAfterAction) {
        this.icon = icon;
        this.label = label;
        this.color = color;
        this.closeAfterAction = closeAfterAction;
    }

    public int getIcon() {
        return icon;
    }

    public Integer getLabel() {
        return label;
    }

    public QuickActionColor getColor() {
        return color;
    }

    public boolean isCloseAfterAction() {
        return closeAfterAction;
    }
}
