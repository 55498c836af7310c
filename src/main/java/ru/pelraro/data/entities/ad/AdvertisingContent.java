package ru.pelraro.data.entities.ad;

/**
 * Advertising content loaded for a place of the app.
 */
public interface AdvertisingContent {
}
