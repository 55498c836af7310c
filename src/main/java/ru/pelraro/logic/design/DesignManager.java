/*
 * Holds the single ThemeManager it is built with and returns it on request; it adds no state or
 * logic of its own.
 */
package ru.pelraro.logic.design;

/**
 * The app's look: the themes of the accounts.
 */
public class DesignManager {

    private final ThemeManager themeManager;

    public DesignManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }
}
