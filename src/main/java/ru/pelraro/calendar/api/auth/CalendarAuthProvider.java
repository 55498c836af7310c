/*
 * Holds the chosen auth mode with its request parameters. The map is stored without copying, so
 * later changes to the caller's map show through getAuthParams.
 */
package ru.pelraro.calendar.api.auth;

import java.util.Map;

/**
 * How the calendar page is authorized, and the parameters of the token request.
 */
public class CalendarAuthProvider {
    private final AuthType authType;
    private final Map<String, String> authParams;

    public CalendarAuthProvider(AuthType authType, Map<String, String> authParams) {
        this.authType = authType;
        this.authParams = authParams;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Map<String, String> getAuthParams() {
        return authParams;
    }
}
