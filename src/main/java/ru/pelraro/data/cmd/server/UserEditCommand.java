/*
 * Posts arbitrary user data fields for an account: putParams sends the login as "email", then
 * every entry of the caller's field map. onSuccess wraps the raw response body in an OK status
 * without reading it.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Changes fields of the account's user data on the server.
 */
public class UserEditCommand extends NetworkCommand<UserEditCommand.Params, CommandStatus<?>> {

    public UserEditCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/edit";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        // putAll runs after the email is put, so a field keyed "email" would replace the login in
        // the request.
        params.putAll(getParams().fields);
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(body);
    }

    public static class Params extends ServerCommandEmailParams {
        private final Map<String, String> fields;

        public Params(String login, Map<String, String> fields) {
            super(login, null);
            this.fields = fields;
        }
    }
}
