/*
 * Holds static helpers only; the private constructor keeps the class from being instantiated.
 */
package ru.pelraro.auth;

/**
 * Values of the app's accounts that requests outside the mail API need.
 */
public final class MailAccountConstants {

    private MailAccountConstants() {
    }

    /**
     * The Cookie header that authorises a request to the cloud: the account's session cookie
     * ("ru.pelraro" token), which is issued for the whole cookie domain; "" without one.
     */
    public static String getCloudAuthCookie(String sessionCookie, String cookieDomain) {
        // The domain is only checked for null. With a cookie "s=1" and any non-null domain the
        // result is "s=1", and with either argument null it is "".
        return sessionCookie == null || cookieDomain == null ? "" : sessionCookie;
    }
}
