/*
 * Holds three dark mode values that are fixed at construction; they have getters only and no
 * setters.
 */
package ru.pelraro.config;

/**
 * Settings of the dark mode script that the message renderer injects into mail bodies.
 */
public class DarkoshaConfig {

    /**
     * A string, unlike the two flags; this class keeps whatever value it is given without checking
     * it.
     */
    private final String darkModeAsync;
    private final boolean darkModeSneaky;
    private final boolean darkModeMediaQuery;

    /**
     * No argument is checked, so a null darkModeAsync is stored and returned as it is.
     */
    public DarkoshaConfig(String darkModeAsync, boolean darkModeSneaky, boolean darkModeMediaQuery) {
        this.darkModeAsync = darkModeAsync;
        this.darkModeSneaky = darkModeSneaky;
        this.darkModeMediaQuery = darkModeMediaQuery;
    }

    public String getDarkModeAsync() {
        return darkModeAsync;
    }

    public boolean isDarkModeSneaky() {
        return darkModeSneaky;
    }

    public boolean isDarkModeMediaQuery() {
        return darkModeMediaQuery;
    }
}
