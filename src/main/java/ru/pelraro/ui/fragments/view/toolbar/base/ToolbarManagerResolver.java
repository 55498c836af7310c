/*
 * Lets code reach the toolbar manager of the screen it runs on.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

/**
 * An activity that holds the toolbar manager of its screen.
 */
public interface ToolbarManagerResolver {

    ToolbarManager getToolbarManager();
}
