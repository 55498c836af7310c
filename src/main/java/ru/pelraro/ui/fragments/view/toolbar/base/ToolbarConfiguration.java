/*
 * Holds the resources one screen's toolbar needs and turns them into colours and tinted drawables
 * on demand. Colours are resolved on each call, not cached. A screen with the counter flag takes
 * its navigation drawable from the resolver and skips the tint.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.NavigationDrawableResolver;

/**
 * What a screen's toolbar shows: its menu, its navigation icon and the colours of the icons;
 * a screen with a counter shows the unread counter as its navigation icon.
 */
public class ToolbarConfiguration {

    private final Context context;
    @MenuRes
    private final int menuRes;
    @DrawableRes
    private final int navigationIconRes;
    private final int iconColorRes;
    private final int disabledIconColorRes;
    private final boolean counterAsNavigationIcon;

    public ToolbarConfiguration(Context context, @MenuRes int menuRes, @DrawableRes int navigationIconRes,
                                int iconColorRes, int disabledIconColorRes, boolean counterAsNavigationIcon) {
        // Only the application context is kept, so a configuration does not hold on to the
        // activity that made it.
        this.context = context.getApplicationContext();
        this.menuRes = menuRes;
        this.navigationIconRes = navigationIconRes;
        this.iconColorRes = iconColorRes;
        this.disabledIconColorRes = disabledIconColorRes;
        this.counterAsNavigationIcon = counterAsNavigationIcon;
    }

    @MenuRes
    public int getMenuRes() {
        return menuRes;
    }

    @DrawableRes
    public int getNavigationIconRes() {
        return navigationIconRes;
    }

    @ColorInt
    public int getIconColor(boolean disabled) {
        // The disabled flag picks between the two colour resources; both are resolved on every
        // call.
        return ContextCompat.getColor(context, disabled ? disabledIconColorRes : iconColorRes);
    }

    @ColorInt
    public int getNavigationIconColor(boolean disabled) {
        // The navigation icon always uses the same colour as the menu icons.
        return getIconColor(disabled);
    }

    public Drawable getDrawable(NavigationDrawableResolver resolver) {
        if (counterAsNavigationIcon) {
            // The counter drawable is returned as the resolver gives it, without the tint.
            return resolver.getCounterDrawable();
        }
        Drawable drawable = AppCompatResources.getDrawable(context, navigationIconRes);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not reach other users of
            // the same resource. The result is null when the resource cannot be loaded.
            drawable = drawable.mutate();
            drawable.setTint(getNavigationIconColor(false));
        }
        return drawable;
    }

    /**
     * The menu of the offline bonus screen: its help action.
     */
    @MenuRes
    public int getBonusMenuRes() {
        return R.menu.bonus_screen;
    }

    /**
     * The back arrow a details screen shows in place of the navigation icon.
     */
    public Drawable getBackHomeIndicator() {
        return tinted(R.drawable.abc_ic_ab_back_material);
    }

    /**
     * The same tinted navigation icon as getDrawable, but it never uses the counter.
     */
    public Drawable getDefaultHomeIndicator() {
        return tinted(navigationIconRes);
    }

    private Drawable tinted(@DrawableRes int res) {
        Drawable drawable = AppCompatResources.getDrawable(context, res);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTint(getNavigationIconColor(false));
        }
        return drawable;
    }
}
