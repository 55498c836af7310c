/*
 * Builds the theme's toolbar look from fixed resources. In constructor order these are the mail
 * list menu, the navigation icon, the close icon used in edit mode and the filter icon used for
 * advanced search.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Makes the toolbar configuration of the app's theme.
 */
public class ThemeConfigToolbarConfigurationCreator {

    public ThemeConfigToolbarConfigurationCreator(Context context) {
    }

    public ThemeToolbarConfiguration create() {
        // A new configuration is built on every call.
        return new ThemeToolbarConfiguration(R.menu.toolbar_mail_list, R.drawable.ic_toolbar_navigation,
                R.drawable.ic_toolbar_close, R.drawable.ic_toolbar_filter);
    }
}
