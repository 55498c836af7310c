/*
 * Moves a customized global signature into per-account preferences, then changes the message
 * table. When the old "subscript" preference differs from the built-in default, its text is
 * written under each account's subscript key. After that, a snippet column is added to
 * mail_message and all rows of that table are deleted.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import com.my.mail.R;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.AccountSubscriptPreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From41To42")
public class From41To42 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From41To42.class);

    public From41To42(Context context) {
        super(context);
    }

    /**
     * Uses one edit and apply per account from the data manager; with no accounts nothing is
     * written.
     */
    private void updateSubscripts(String subscript, Context context) {
        //change each account subscript to new value
        MailApplication application = (MailApplication) context.getApplicationContext();
        for (MailboxProfile profile : application.getDataManager().getAccounts()) {
            PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .edit()
                    .putString(AccountSubscriptPreference.getSubscriptKey(profile.getLogin()), subscript)
                    .apply();
        }

    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.v("start");
        // The default is the default_subscript format string filled with the app name. When
        // "subscript" is absent, getString returns this default, so the comparison below is equal
        // and nothing is copied.
        String baseDefaultSubscript = getContext().getString(R.string.default_subscript, getContext().getString(R.string.default_subscript_app_name));
        String subscript = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("subscript", baseDefaultSubscript);
        if (!subscript.equals(baseDefaultSubscript)) {
            //we have different OLD subscript
            updateSubscripts(subscript, getContext());
        }
        // Fails if snippet already exists, in which case the delete below does not run.
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN snippet VARCHAR;");
        // Removes every row of mail_message.
        database.execSQL("DELETE FROM 'mail_message';");
        log.v("end");
    }
}
