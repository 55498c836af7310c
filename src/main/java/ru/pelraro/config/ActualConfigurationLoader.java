/*
 * The single entry point for a newly received configuration; callers pass the raw document text
 * and get nothing back.
 */
package ru.pelraro.config;

/**
 * Takes a freshly received configuration document: it is stored, becomes the current
 * configuration and the InitConfigurationRepoManager listeners are told.
 */
public interface ActualConfigurationLoader {

    void onActualConfigurationLoaded(String document);
}
