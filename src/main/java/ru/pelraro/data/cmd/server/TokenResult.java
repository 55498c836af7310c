/*
 * Holds a login with its access and refresh tokens. It is built either directly or through the
 * package-private from factory.
 */
package ru.pelraro.data.cmd.server;

import org.json.JSONObject;

/**
 * The tokens the server gave an account for the action it confirmed.
 */
public class TokenResult {

    private final String login;
    private final String accessToken;
    private final String refreshToken;

    public TokenResult(String login, String accessToken, String refreshToken) {
        this.login = login;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    static TokenResult from(Object body) {
        JSONObject json = (JSONObject) body;
        // The body must be a JSONObject or the cast throws ClassCastException. Missing keys give
        // empty strings, so a TokenResult built here never returns null from its getters.
        return new TokenResult(json.optString("login"), json.optString("access_token"), json.optString("refresh_token"));
    }

    public String getLogin() {
        return login;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
