/*
 * Sends the server the payment transactions marked for cancelling, then drops them from the
 * database. The worker runs as background work: it asks the application's data manager to cancel
 * all transactions and blocks until that finishes. The nested command does the server work. It
 * reads every stored AttachMoney row in state TO_CANCEL, posts each row's account and transaction
 * id to the cancel endpoint, and deletes the row once its post has returned.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.json.JSONException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.log.Log;

/**
 * Tells the server of the payment transactions the user cancelled.
 */
public class SyncCancelledTransactionsWorker implements WorkRequest.Work {

    private static final Log LOG = Log.getLog(SyncCancelledTransactionsWorker.class);

    @Override
    public void doWork(Context context) {
        // getOrThrow blocks the work's thread until the data manager's result is in. A failed or
        // interrupted wait is only logged, so doWork still returns normally.
        try {
            ((MailApplication) context.getApplicationContext()).getDataManager().cancelAllTransactions().getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.w("Work not done", e);
        }
    }

    /**
     * Cancels each transaction marked TO_CANCEL on the server and then drops it; the result counts
     * the transactions cancelled.
     */
    public static class CancelAllTransactionsCommand extends MailApiCommand<Void> {

        public CancelAllTransactionsCommand(Context context) {
            // There are no params: every value the command sends comes from the database rows.
            super(context, null);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            try {
                Dao<AttachMoney, Integer> dao = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(AttachMoney.class);
                int cancelled = 0;
                // A row is deleted only after its post returns. If a post throws, the IOException
                // leaves the loop. For example, with three rows and the second post failing, the
                // first row is already deleted while the second and third stay TO_CANCEL, and no
                // OK status is returned.
                for (AttachMoney attach : dao.queryForEq(AttachMoney.COL_NAME_STATE, AttachMoney.State.TO_CANCEL)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("login", attach.getAccount());
                    params.put("transaction_id", attach.getTransactionId());
                    post("api/v1/payments/transaction/cancel", params);
                    dao.delete(attach);
                    cancelled++;
                }
                // The count covers only rows whose post and delete both finished; with no
                // TO_CANCEL rows it is 0.
                return new CommandStatus.OK<>(cancelled);
            } catch (SQLException e) {
                // Database errors surface as IOException, one of the two checked failures request
                // declares.
                throw new IOException(e);
            }
        }
    }
}
