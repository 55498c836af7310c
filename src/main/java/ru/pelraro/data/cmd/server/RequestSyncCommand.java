/*
 * Builds a sync request from Params and hands it to ContentResolver.requestSync, returning
 * nothing.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Asks the system to sync the account's authority; a forced request is run at once, ahead of the
 * sync queue.
 */
public class RequestSyncCommand extends Command<RequestSyncCommand.Params, Void> {

    public RequestSyncCommand(Context context, Params params) {
        super(params);
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        Params params = getParams();
        // The extras are copied first, so adding the forced flags never changes the Bundle the
        // caller passed in.
        Bundle extras = new Bundle(params.extras);
        if (params.forced) {
            // These are the platform's flags for a sync the user asked for, scheduled ahead of
            // others.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        }
        ContentResolver.requestSync(params.account, params.authority, extras);
        return null;
    }

    public static class Params {
        private final Account account;
        private final String authority;
        private final Bundle extras;
        /**
         * Not final, because setForced switches it on after construction. Nothing clears it, and
         * it must be set before the command executes.
         */
        private boolean forced;

        public Params(Account account, String authority, Bundle extras) {
            this.account = account;
            this.authority = authority;
            this.extras = extras;
        }

        public void setForced() {
            forced = true;
        }
    }
}
