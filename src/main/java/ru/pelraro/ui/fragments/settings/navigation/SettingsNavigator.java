/*
 * Each factory fixes an action string resource; navigate turns it into an Intent through the
 * Navigator from Locator and starts it from the stored activity.
 */
package ru.pelraro.ui.fragments.settings.navigation;

import android.app.Activity;

import com.my.mail.R;

import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

/**
 * The settings screens other screens lead to, each opened by its action.
 */
public final class SettingsNavigator {

    private final Activity activity;
    private final int actionResId;

    /**
     * Private, so every target comes from a factory such as changePassword.
     */
    private SettingsNavigator(Activity activity, int actionResId) {
        this.activity = activity;
        this.actionResId = actionResId;
    }

    public static SettingsNavigator changePassword(Activity activity) {
        return new SettingsNavigator(activity, R.string.action_change_password);
    }

    public void navigate() {
        activity.startActivity(Locator.locate(activity, Navigator.class).createActionIntent(actionResId));
    }
}
