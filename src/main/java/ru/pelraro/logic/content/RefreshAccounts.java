/*
 * Runs as a database command over the MailboxProfile table. It creates or updates every given
 * profile, then deletes every stored row whose login is not in the list, so the table ends up
 * holding exactly the given profiles. It then checks the logins against the account manager's
 * accounts of the app's type and stores the result for isAllAccountsLoaded. That value is only
 * meaningful after request has run.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Brings the accounts table in line with the profiles the data manager took from the account
 * manager: each is written, rows of accounts no longer there are deleted. Tells whether every
 * profile has its account in the account manager (a temporary profile has none).
 */
public class RefreshAccounts extends DatabaseCommandBase<List<MailboxProfile>, MailboxProfile, String>
        implements CommonDataManager.DataManagerInitializationCommand {

    /**
     * Marked volatile so that a read from another thread sees the value request wrote.
     */
    private volatile boolean allAccountsLoaded;

    public RefreshAccounts(Context context, List<MailboxProfile> profiles) {
        super(context, MailboxProfile.class, profiles);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(Dao<MailboxProfile, String> dao) throws SQLException {
        Set<String> logins = new HashSet<>();
        for (MailboxProfile profile : getParams()) {
            dao.createOrUpdate(profile);
            logins.add(profile.getLogin());
        }
        // Deletion runs after all the writes, so the queried rows already include the given
        // profiles and only leftovers are removed. An empty profile list deletes every row.
        for (MailboxProfile stored : dao.queryForAll()) {
            if (!logins.contains(stored.getLogin())) {
                dao.delete(stored);
            }
        }
        Set<String> accountNames = new HashSet<>();
        for (Account account : Authenticator.getAccountManager(getContext()).getAccountsByType("com.my.mail")) {
            accountNames.add(account.name);
        }
        // Example: with profiles a and b and only a in the account manager, the result is false.
        // An empty profile list gives true.
        allAccountsLoaded = accountNames.containsAll(logins);
        // Returns the input profiles, not rows read back from the table.
        return new AsyncDbHandler.CommonResponse<>(getParams());
    }

    @Override
    public boolean isAllAccountsLoaded() {
        return allAccountsLoaded;
    }
}
