/*
 * There is one shared instance, built with both flags false, and both getInstance and getConfig
 * return it. The private constructor keeps any other combination of flags from being made.
 */
package ru.pelraro.auth;

/**
 * How this build signs in: its accounts hold the session cookie token (not OAuth tokens) and mail
 * bodies load under the regular web view base host.
 */
public class AuthenticatorConfig {

    private static final AuthenticatorConfig INSTANCE = new AuthenticatorConfig(false, false);

    private final boolean oAuthEnabled;
    private final boolean nullWebViewBaseHost;

    private AuthenticatorConfig(boolean oAuthEnabled, boolean nullWebViewBaseHost) {
        this.oAuthEnabled = oAuthEnabled;
        this.nullWebViewBaseHost = nullWebViewBaseHost;
    }

    public static AuthenticatorConfig getInstance() {
        return INSTANCE;
    }

    public static AuthenticatorConfig getConfig() {
        return INSTANCE;
    }

    public boolean isOAuthEnabled() {
        return oAuthEnabled;
    }

    /**
     * This is always false here, since INSTANCE is the only object there is.
     */
    public boolean useNullWebViewBaseHost() {
        return nullWebViewBaseHost;
    }
}
