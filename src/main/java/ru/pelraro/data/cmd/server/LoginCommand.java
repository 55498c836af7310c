/*
 * POSTs the login and password read from the credentials Bundle and returns the session string
 * from the answer inside an OK status.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Signs in with the login and password of the sign-in screen's request ("authAccount",
 * "password"); an OK status carries the session the server issues. A refused pair ends in ERROR.
 */
public class LoginCommand extends NetworkCommand<Bundle, CommandStatus<?>> {

    public LoginCommand(Context context, Bundle credentials) {
        super(context, credentials);
    }

    @Override
    protected String getPath() {
        return "api/v1/auth/login";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Bundle.getString returns null for a missing key, so a missing login or password is put
        // into the params as null.
        params.put("login", getParams().getString("authAccount"));
        params.put("password", getParams().getString("password"));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A body without session throws JSONException instead of giving an empty session.
        return new CommandStatus.OK<>(((JSONObject) body).getString("session"));
    }
}
