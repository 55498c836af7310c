/*
 * A database command that writes a list of mails in one transaction. For each mail it looks up the
 * row with the same account and _id, then creates it, updates it or leaves it. The summed count
 * goes back in the response, and LoadMailsCmd reports it.
 */
package ru.pelraro.logic.search;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Stores loaded messages. Messages found by a search are only added where the account holds no
 * row for them yet, so they never overwrite the folder's own copy; otherwise each row is
 * inserted or updated, except a row with local changes the server has not seen yet. Answers the
 * number of messages stored, a found or kept one the account already holds counted too.
 */
public class InsertMailsDbCommand extends DatabaseCommandBase<InsertMailsDbCommand.Params, MailMessage, Integer> {

    public InsertMailsDbCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(final Dao<MailMessage, Integer> dao) throws SQLException {
        // All writes share one transaction, so a SQLException on any mail rolls back the whole
        // list.
        int written = TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Integer>() {
            @Override
            public Integer call() throws SQLException {
                int count = 0;
                for (MailMessage message : getParams().getMessages()) {
                    // The lookup key is account plus server id, so the same id in two accounts
                    // maps to two rows.
                    MailMessage stored = dao.queryBuilder().where()
                            .eq("account", message.getAccount()).and().eq("_id", message.getId())
                            .queryForFirst();
                    if (stored == null) {
                        // create adds the number of rows it wrote, normally 1.
                        count += dao.create(message);
                    } else if (!getParams().isSearchMode() && stored.getChanges() == 0) {
                        // Copying the stored generated id makes update target the existing row
                        // instead of a new one.
                        message.setGeneratedId(stored.getGeneratedId());
                        count += dao.update(message);
                    } else {
                        // Example: a new mail, a stored mail with no changes and a stored mail
                        // with pending changes count 1 + 1 + 1 = 3; in search mode the second is
                        // counted too, but it is not rewritten.
                        count++;
                    }
                }
                // An empty list writes nothing and answers 0.
                return count;
            }
        });
        return new AsyncDbHandler.CommonResponse<>(written);
    }

    public static class Params {
        private final List<MailMessage> messages;
        private final boolean searchMode;

        public Params(List<MailMessage> messages, boolean searchMode) {
            this.messages = messages;
            this.searchMode = searchMode;
        }

        public List<MailMessage> getMessages() {
            return messages;
        }

        public boolean isSearchMode() {
            return searchMode;
        }
    }
}
