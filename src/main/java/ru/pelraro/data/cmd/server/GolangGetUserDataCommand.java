/*
 * Same request, parsing and account-data writes as GetUserDataCommand, sent to the v2 user path
 * instead. Its Params subclass adds nothing and only narrows the type the constructor accepts.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The user data from the new server provider, read as the old one's.
 */
public class GolangGetUserDataCommand extends GetUserDataCommand {

    public GolangGetUserDataCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v2/user";
    }

    public static class Params extends GetUserDataCommand.Params {
        public Params(MailboxContext mailboxContext, DataManager dataManager) {
            super(mailboxContext, dataManager);
        }
    }
}
