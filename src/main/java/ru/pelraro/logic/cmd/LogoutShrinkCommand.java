/*
 * Runs on the database executor. First the TransferImpl given as params works on the helper's
 * database and reports a row count. Then, unless the command was cancelled meanwhile, a VACUUM
 * rewrites the file. SQL failures of either the JDBC or the Android kind, in either step, end in
 * an ERROR status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.sql.SQLException;

import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Shrinks the database after a logout: drops what the transfer doesn't keep, then rebuilds the
 * file so the freed pages go back to the system. The OK status holds the number of rows dropped.
 */
public class LogoutShrinkCommand extends Command<TransferImpl, CommandStatus<Integer>> {

    private static final Log LOG = Log.getLog(LogoutShrinkCommand.class);

    private final SqliteHelper helper;

    public LogoutShrinkCommand(Context context, SqliteHelper helper, TransferImpl transfer) {
        super(transfer);
        this.helper = helper;
    }

    @Override
    protected CommandStatus<Integer> onExecute(ExecutorSelector executorSelector) {
        try {
            int dropped = getParams().transfer(helper);
            // A cancel skips only the VACUUM; the rows already dropped stay dropped, and their
            // count is still answered as OK.
            if (!isCancelled()) {
                helper.getWritableDatabase().execSQL("VACUUM");
            }
            return new CommandStatus.OK<>(dropped);
        } catch (SQLException | android.database.SQLException e) {
            LOG.e("Shrink after logout failed", e);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
