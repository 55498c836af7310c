/*
 * ConfigStorageFactoryImpl keeps one string under one key, so a write there replaces the previous
 * document.
 */
package ru.pelraro.config;

/**
 * Where the configuration document is kept between starts.
 */
public interface ConfigStorage {

    /** The stored document, or null when nothing is stored. */
    String read();

    void write(String document);
}
