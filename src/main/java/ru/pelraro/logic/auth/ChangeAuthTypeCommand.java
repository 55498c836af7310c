/*
 * A POST network command. The overrides supply the path, method, login and form parameters of the
 * request, and onSuccess turns the parsed body into the status.
 */
package ru.pelraro.logic.auth;

import android.content.Context;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.auth.request.AuthType;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Asks the server to switch how the account confirms its sign-in; the OK status holds the auth
 * type the server then reports (the requested one where it names none).
 */
public class ChangeAuthTypeCommand extends NetworkCommand<ChangeAuthTypeCommand.Params, CommandStatus<?>> {

    public ChangeAuthTypeCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/auth_type";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String getLogin() {
        // The same login is also sent as the email parameter in putParams.
        return getParams().getLogin();
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        // Locale.US keeps the lowercasing stable under locales such as Turkish, where "I" lowers
        // to a dotless i; a constant named ABC is sent as "abc".
        params.put("type", getParams().getAuthType().name().toLowerCase(Locale.US));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // A body that isn't a JSON object is read as an empty one, so the fallback below applies.
        JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        // Without a type field, the requested type is reported back.
        String type = answer.optString("type", getParams().getAuthType().name());
        // The server's lowercase value is upper-cased back to the constant name; a name AuthType
        // doesn't have makes valueOf throw IllegalArgumentException.
        return new CommandStatus.OK<>(AuthType.valueOf(type.toUpperCase(Locale.US)));
    }

    /**
     * Immutable request data: the account's login and the auth type to switch to.
     */
    public static class Params {
        private final String login;
        private final AuthType authType;

        public Params(String login, AuthType authType) {
            this.login = login;
            this.authType = authType;
        }

        public String getLogin() {
            return login;
        }

        public AuthType getAuthType() {
            return authType;
        }
    }
}
