/*
 * Resolves a login to a theme name by asking the data manager for the profile on every call, with
 * no caching, so a changed profile is seen at the next lookup.
 */
package ru.pelraro.logic.design;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;

/**
 * The theme each account has chosen, as its profile holds it.
 */
public class ThemeManager {

    private final DataManager dataManager;

    public ThemeManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * "default" for an account with no profile or no chosen theme.
     */
    public String getThemeName(String login) {
        MailboxProfile profile = dataManager.getProfile(login);
        return profile == null || profile.getTheme() == null ? "default" : profile.getTheme();
    }
}
