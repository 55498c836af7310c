/*
 * Posts the account's email to the deletion endpoint and turns the answer into a TokenResult for
 * the confirmation step. CheckPhoneCommand extends it with another path, so changing the method,
 * params or result here changes the phone check too.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Asks to delete the account; the answer's tokens confirm the deletion.
 */
public class DeleteAccountCommand extends NetworkCommand<DeleteAccountCommand.Params, CommandStatus<?>> {

    public DeleteAccountCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/delete";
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
        return new CommandStatus.OK<>(TokenResult.from(body));
    }

    public static class Params extends ServerCommandEmailParams {
        /**
         * Carries nothing beyond the email params built from the mailbox context and data manager.
         */
        public Params(MailboxContext mailboxContext, DataManager dataManager) {
            super(mailboxContext, dataManager);
        }
    }
}
