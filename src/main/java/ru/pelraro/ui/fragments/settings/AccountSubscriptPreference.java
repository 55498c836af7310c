/*
 * Builds the preference key of an account's signature from a fixed prefix and the login.
 */
package ru.pelraro.ui.fragments.settings;

/**
 * The signature of one account. Only the member the data layer calls is here.
 */
public class AccountSubscriptPreference {

    public static String getSubscriptKey(String login) {
        return "subscript_" + login;
    }
}
