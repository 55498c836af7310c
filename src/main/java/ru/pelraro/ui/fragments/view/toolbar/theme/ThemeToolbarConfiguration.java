/*
 * An immutable set of resource ids that ToolbarManagerFactory turns into a ToolbarConfiguration.
 * The edit-mode navigation icon and the advanced search icon are only stored and returned here;
 * their users lie elsewhere.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;

/**
 * The toolbar look of the app's theme: its menu and the icons of its buttons.
 */
public class ThemeToolbarConfiguration {

    @MenuRes
    private final int menuRes;
    @DrawableRes
    private final int navigationIcon;
    @DrawableRes
    private final int editModeNavigationIcon;
    @DrawableRes
    private final int advancedSearchIcon;

    public ThemeToolbarConfiguration(@MenuRes int menuRes, @DrawableRes int navigationIcon,
                                     @DrawableRes int editModeNavigationIcon, @DrawableRes int advancedSearchIcon) {
        this.menuRes = menuRes;
        this.navigationIcon = navigationIcon;
        this.editModeNavigationIcon = editModeNavigationIcon;
        this.advancedSearchIcon = advancedSearchIcon;
    }

    public int getMenuRes() {
        return menuRes;
    }

    public int getNavigationIcon() {
        return navigationIcon;
    }

    public int getEditModeNavigationIcon() {
        return editModeNavigationIcon;
    }

    public int getAdvancedSearchIcon() {
        return advancedSearchIcon;
    }
}
