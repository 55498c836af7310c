/*
 * Reads the right-swipe option from the configuration again on every call, with nothing cached
 * here. getOptions only forwards to getSwipeToRightOption.
 */
package ru.pelraro.ui.quickactions;

import android.content.Context;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;

/**
 * The action a swipe to the right runs, as the configuration's quick_action_swipe_right section
 * sets it: its default_action ("archive" unless set), or null while the section is disabled.
 */
public class QuickActionOptionProvider {

    private final Context context;

    public QuickActionOptionProvider(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public String getSwipeToRightOption() {
        Configuration.QuickActionSwipeRightConfig config =
                ConfigurationRepository.from(context).getConfiguration().getQuickActionSwipeRightConfig();
        // The returned string is what the right-swipe use case matches exactly against "archive",
        // "read" and "remove".
        return config.isEnabled() ? config.getMode() : null;
    }

    public String getOptions() {
        return getSwipeToRightOption();
    }
}
