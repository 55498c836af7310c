/*
 * Hands out a ConfigStorage; ConfigStorageFactoryImpl backs it with private preferences.
 */
package ru.pelraro.config;

public interface ConfigStorageFactory {

    ConfigStorage createStorage();
}
