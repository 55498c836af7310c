/*
 * Runs SQLite VACUUM on the mailbox database through the ORM helper, on the executor named
 * "DATABASE". It measures the database file's size before and after, and reports the difference. A
 * failing VACUUM is logged and turned into an ERROR status.
 */
package ru.pelraro.logic.shrink.service;

import android.content.Context;
import android.database.SQLException;

import androidx.annotation.NonNull;

import java.io.File;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Rebuilds the mailbox database file so that space of deleted rows is given back; the OK status
 * holds the number of bytes the file lost.
 */
public class ShrinkCommand extends Command<Context, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(ShrinkCommand.class);

    public ShrinkCommand(Context context) {
        super(context);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getParams(), DatabaseConfig.getAuthority());
        File file = getParams().getDatabasePath(helper.getDatabaseName());
        // The size is read before VACUUM. Example: 10,000,000 bytes before and 7,500,000 after
        // gives OK with 2,500,000. A file that grew would give a negative value.
        long before = file.length();
        try {
            helper.getWritableDatabase().execSQL("VACUUM");
        } catch (SQLException e) {
            LOG.e("Can't shrink the database", e);
            return new CommandStatus.ERROR<>();
        }
        return new CommandStatus.OK<>(before - file.length());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
