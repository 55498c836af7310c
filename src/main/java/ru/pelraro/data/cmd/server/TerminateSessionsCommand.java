/*
 * POSTs the account's login to the terminate-sessions endpoint and returns the raw body, unparsed,
 * inside an OK status. Params builds the base email params from the login of an AccountInfo and
 * the given folder state.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Ends every session of the account on the server.
 */
public class TerminateSessionsCommand extends NetworkCommand<TerminateSessionsCommand.Params, CommandStatus<?>> {

    public TerminateSessionsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/sessions/terminate";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // The body is passed through as it is, so callers get whatever type the network layer
        // delivered.
        return new CommandStatus.OK<>(body);
    }

    public static class Params extends ServerCommandEmailParams {
        public Params(AccountInfo accountInfo, FolderState folderState) {
            super(accountInfo.getLogin(), folderState);
        }
    }
}
