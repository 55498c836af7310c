/*
 * Declares the single call the app uses to get the current Configuration, plus two static lookups
 * that fetch the repository instance registered in the application's Locator.
 */
package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.utils.Locator;

/**
 * Hands out the current configuration: the stored one, or the defaults when nothing is stored.
 */
public interface ConfigurationRepository {

    Configuration getConfiguration();

    /** The repository that the set-up registered in the application's Locator. */
    static ConfigurationRepository from(Context context) {
        return Locator.from(context).locate(ConfigurationRepository.class);
    }

    /**
     * Only delegates to from, so both static methods return the same registered repository.
     */
    static ConfigurationRepository getInstance(Context context) {
        return from(context);
    }
}
