/*
 * Behaves as DeleteAccountCommand, posting the email and returning a TokenResult, but calls the
 * phone check endpoint instead of account deletion.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

/**
 * Asks the server to check the account's phone: it sends a code there, and the answer's tokens go
 * with the confirmation.
 */
public class CheckPhoneCommand extends DeleteAccountCommand {

    public CheckPhoneCommand(Context context, DeleteAccountCommand.Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/phones/check";
    }
}
