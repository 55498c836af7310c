/*
 * Sends the message id and sender to the money transfers endpoint, then, in onSuccess, walks the
 * transfers array of the JSON answer inside one database transaction. Each transfer first updates
 * stored rows with the same transaction id. Only when none matched is a new row created, tied to
 * the message's content row and the account. An SQL failure rolls back every change of the batch
 * and answers an ERROR status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Loads the current state of the money transfers attached to a message from the server and keeps
 * it: known transfers get the new state, new ones are added to the message's content. The OK
 * status holds the number of transfers the server reported.
 */
public class RefreshMoneyAttachesCmd extends NetworkCommand<MailboxContext, CommandStatus<?>> {

    private final String messageId;
    private final String accountFrom;

    public RefreshMoneyAttachesCmd(Context context, MailboxContext mailboxContext, String messageId, String accountFrom) {
        super(context, mailboxContext);
        this.messageId = messageId;
        this.accountFrom = accountFrom;
    }

    @Override
    protected String getPath() {
        return "api/v1/money/transfers";
    }

    @Override
    protected String getLogin() {
        return getParams().getProfile().getLogin();
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getProfile().getLogin());
        params.put("id", messageId);
        params.put("from", accountFrom);
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A body that isn't an object, or has no transfers array, leaves this null: the loop then
        // does nothing and the status is OK with 0.
        final JSONArray transfers = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("transfers") : null;
        final String account = getParams().getProfile().getLogin();
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException, JSONException {
                    Dao<AttachMoney, Integer> dao = helper.getDao(AttachMoney.class);
                    MailMessageContent content = null;
                    for (int i = 0; transfers != null && i < transfers.length(); i++) {
                        JSONObject transfer = transfers.getJSONObject(i);
                        // getString throws when a transfer has no transaction_id, which ends the
                        // whole transaction, unlike the optional fields read with defaults.
                        String transactionId = transfer.getString("transaction_id");
                        UpdateBuilder<AttachMoney, Integer> update = dao.updateBuilder();
                        update.updateColumnValue("transaction_state", transfer.optString("state"));
                        update.updateColumnValue("expires", transfer.optLong("expires"));
                        // The match is on transaction id alone, so a transfer already stored gets
                        // the new state and expiry and is not created again.
                        update.where().eq(AttachMoney.COL_NAME_TRANSACTION_ID, transactionId);
                        if (update.update() > 0) {
                            continue;
                        }
                        // The content row is looked up once, at the first transfer that needs a
                        // new row, and reused for the rest.
                        if (content == null) {
                            Dao<MailMessageContent, Integer> contents = helper.getDao(MailMessageContent.class);
                            content = contents.queryBuilder().where().eq("account", account).and().eq("_id", messageId).queryForFirst();
                            // With no stored content for this message and account, the callable
                            // returns early. Changes made so far are committed, later transfers
                            // are not stored, and the status is still OK.
                            if (content == null) {
                                return null;
                            }
                        }
                        // Missing optional fields become empty text or 0.
                        AttachMoney money = new AttachMoney(content, transactionId, transfer.optString("state"),
                                transfer.optString("card_type"), transfer.optString("amount"), transfer.optString("currency"),
                                transfer.optLong("expires"));
                        money.setAccount(account);
                        dao.create(money);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
        // The count is of transfers reported, not of rows updated or created.
        return new CommandStatus.OK<>(transfers == null ? 0 : transfers.length());
    }
}
