/*
 * Wraps the theme's menu and navigation icon in a ToolbarConfiguration with the secondary icon
 * colours and no counter icon, and keeps the theme next to it in the manager.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Makes the toolbar manager of a screen from the theme's toolbar look.
 */
public class ToolbarManagerFactory {

    public ToolbarManager create(Context context, ThemeToolbarConfiguration theme, Toolbar toolbar) {
        ToolbarConfiguration configuration = new ToolbarConfiguration(context, theme.getMenuRes(),
                theme.getNavigationIcon(), R.color.icon_secondary, R.color.icon_secondary_disabled, false);
        return new ToolbarManager(toolbar, configuration, theme);
    }
}
