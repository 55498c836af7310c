/*
 * A single query for the theme's toolbar configuration, which screens read from their host.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * A host that gives its screens the toolbar look of the current theme.
 */
public interface ToolbarConfigurationResolver {

	ThemeToolbarConfiguration getThemeToolbarConfiguration();
}
