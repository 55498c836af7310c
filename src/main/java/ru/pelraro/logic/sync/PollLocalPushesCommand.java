/*
 * Drains the stored new-mail pushes on the DATABASE executor and turns them into forced sync
 * requests, one per account. Logins are gathered into an ordered set as each row is deleted. Many
 * pushes for one account therefore cause a single request, and accounts are requested in the order
 * they first appear.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import ru.pelraro.MailApplication;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.push.NewMailPush;

/**
 * Handles the new-mail pushes kept in the database: each is taken off the table and its account
 * is synced once. The result holds the accounts synced.
 */
public class PollLocalPushesCommand extends Command<Void, CommandStatus<?>> {

    private final Context context;

    public PollLocalPushesCommand(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        // LinkedHashSet keeps first-seen order and drops repeats; for example, pushes for a, b, a
        // give syncs for a, then b.
        Set<String> logins = new LinkedHashSet<>();
        try {
            Dao<NewMailPush, String> dao = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(NewMailPush.class);
            for (NewMailPush push : dao.queryForAll()) {
                logins.add(push.getProfileId());
                // An SQLException on the query or any delete ends the command with ERROR before
                // any sync is requested. Rows already deleted stay deleted.
                dao.delete(push);
            }
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
        for (String login : logins) {
            Bundle extras = new Bundle();
            extras.putBoolean("force", true);
            ((MailApplication) context.getApplicationContext()).getDataManager()
                    .requestSync(new Account(login, "com.my.mail"), "com.my.mailbox.offline", extras);
        }
        // The OK value is the set of logins, empty when the table had no rows.
        return new CommandStatus.OK<>(logins);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
