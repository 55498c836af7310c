/*
 * Turns a set of account and folder pairs from pushes into forced, expedited sync requests, one
 * per pair. SyncEntry has value equality, so a Set collapses repeated pushes for the same folder
 * of the same account into one request.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.util.Set;

import ru.pelraro.MailApplication;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Syncs the folders that pushes told of.
 */
public class PushFolderSyncWorker {

    /**
     * A folder of an account to sync.
     */
    public static class SyncEntry {
        private final String login;
        private final long folderId;

        public SyncEntry(String login, long folderId) {
            this.login = login;
            this.folderId = folderId;
        }

        public String getLogin() {
            return login;
        }

        public long getFolderId() {
            return folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SyncEntry)) {
                return false;
            }
            SyncEntry other = (SyncEntry) o;
            // The primitive id is compared first, then the login. Login must be non-null, or
            // equals and hashCode throw.
            return folderId == other.folderId && login.equals(other.login);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal entries hash alike. For example,
            // a login hash of 7 and folder 3 give 31*7+3 = 220.
            return 31 * login.hashCode() + Long.hashCode(folderId);
        }
    }

    /**
     * Requests a forced sync of each entry's folder in its account.
     */
    public static class PushSyncCommand extends Command<Set<SyncEntry>, CommandStatus<?>> {

        private final Context context;

        public PushSyncCommand(Context context, Set<SyncEntry> entries) {
            super(entries);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
            for (SyncEntry entry : getParams()) {
                Bundle extras = new Bundle();
                extras.putBoolean("force", true);
                extras.putBoolean("expedited", true);
                // This is the same key OfflineSyncCommand reads the folder id from, with 0 as its
                // default.
                extras.putLong("sync_folder_extra", entry.getFolderId());
                ((MailApplication) context.getApplicationContext()).getDataManager()
                        .requestSync(new Account(entry.getLogin(), "com.my.mail"), "com.my.mailbox.offline", extras);
            }
            // Reports the number of requests made, which equals the set's size.
            return new CommandStatus.OK<>(getParams().size());
        }
    }
}
