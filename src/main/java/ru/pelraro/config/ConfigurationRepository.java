package ru.pelraro.config;

/**
 * Hands out the current configuration: the stored one, or the defaults when nothing is stored.
 */
public interface ConfigurationRepository {

    Configuration getConfiguration();
}
