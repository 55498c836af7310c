/*
 * Rewrites the payment entries stored as a JSON array in the meta_mail_payments column of a
 * message row. Both updateStatus methods build a Params and run UpdatePaymentsMetaCmd through the
 * RequestArbiter. The command reads the row by account and id, changes the status (and the type,
 * when one is given) of one entry or of all entries, and writes the whole array back. The first
 * form reports to a listener on the main thread; the second returns nothing about the outcome.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;

/**
 * Keeps the payment data of messages (the meta_mail_payments JSON array of a message row, one
 * object with "type" and "status" per payment) up to date on the device.
 */
public class PaymentRepository {

    private final Context context;
    private final RequestArbiter requestArbiter;

    public PaymentRepository(Context context, RequestArbiter requestArbiter) {
        this.context = context;
        this.requestArbiter = requestArbiter;
    }

    /**
     * Marks every payment of the message paid; the listener hears onSuccess when the message row
     * was changed and onError otherwise.
     */
    public void updateStatus(MailboxContext mailboxContext, String messageId, long folderId, @Nullable String threadId,
                             final DataManager.OnCompleteStatusListener listener) {
        String login = mailboxContext.getProfile().getLogin();
        // Index -1 with a null type: every payment gets the paid status and keeps its type.
        ObservableFuture<AsyncDbHandler.CommonResponse<MailMessage, Integer>> future =
                new UpdatePaymentsMetaCmd(context, new Params(login, messageId, -1, MailPaymentsMeta.Status.PAID, null))
                        .execute(requestArbiter);
        future.observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
            @Override
            public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                // Success needs a successful response and at least one changed row. A message that
                // is not found gives count 0 and so onError.
                if (result != null && result.isSuccess() && result.getCount() > 0) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onComplete() {
                // Reports onError whenever this callback is invoked, whatever result onDone may
                // have had.
                listener.onError();
            }
        });
    }

    /**
     * Sets the status and type of the payment at the index in the message's payment data.
     */
    public void updateStatus(String login, String messageId, @Nullable String threadId, @Nullable Long folderId,
                             MailPaymentsMeta.Status status, MailPaymentsMeta.Type type, int index) {
        // The returned future is not observed, so the caller learns neither success nor failure.
        new UpdatePaymentsMetaCmd(context, new Params(login, messageId, index, status, type)).execute(requestArbiter);
    }

    /**
     * Inputs of one payment update: status is always written, and type only when it is non-null.
     */
    static class Params {
        final String login;
        final String messageId;
        // -1 stands for every payment of the message.
        final int index;
        final MailPaymentsMeta.Status status;
        @Nullable
        final MailPaymentsMeta.Type type;

        Params(String login, String messageId, int index, MailPaymentsMeta.Status status, @Nullable MailPaymentsMeta.Type type) {
            this.login = login;
            this.messageId = messageId;
            this.index = index;
            this.status = status;
            this.type = type;
        }
    }

    /**
     * Rewrites the payment data of one message row; the count of the response is the number of
     * rows changed.
     */
    static class UpdatePaymentsMetaCmd extends DatabaseCommandBase<Params, MailMessage, Integer> {

        UpdatePaymentsMetaCmd(Context context, Params params) {
            super(context, MailMessage.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
            Params params = getParams();
            // Matches both the account and the message id, passed as bound SelectArg values.
            // queryForFirst gives null when no such row exists.
            MailMessage message = dao.queryBuilder().where().eq("account", arg(params.login)).and()
                    .eq("_id", arg(params.messageId)).queryForFirst();
            if (message == null) {
                // Count 0 with no error: the caller sees that nothing changed.
                return new AsyncDbHandler.CommonResponse<>(0);
            }
            String meta;
            try {
                // Parses the column, changes it in place and serialises it again. A malformed
                // value throws JSONException before anything is written.
                meta = update(new JSONArray(message.getMailPaymentsMeta()), params).toString();
            } catch (JSONException e) {
                // The row is left as it was, and the exception travels back inside the response.
                return new AsyncDbHandler.CommonResponse<>(e);
            }
            // The UPDATE uses the same account and id filter; update() returns the number of rows
            // changed, which becomes the response count.
            UpdateBuilder<MailMessage, Integer> update = dao.updateBuilder();
            update.updateColumnValue("meta_mail_payments", arg(meta));
            update.where().eq("account", arg(params.login)).and().eq("_id", arg(params.messageId));
            return new AsyncDbHandler.CommonResponse<>(update.update());
        }

        private static SelectArg arg(String value) {
            return new SelectArg(SqlType.STRING, value);
        }

        private static JSONArray update(JSONArray payments, Params params) throws JSONException {
            // With index -1 every entry changes. With index 1 on a three-entry array only the
            // second entry changes, and with index 5 none do. An entry that is not an object makes
            // getJSONObject throw, which aborts the whole update.
            for (int i = 0; i < payments.length(); i++) {
                if (params.index == -1 || params.index == i) {
                    JSONObject payment = payments.getJSONObject(i);
                    // Enum names are stored in lower case, so PAID becomes "paid".
                    payment.put("status", params.status.name().toLowerCase());
                    if (params.type != null) {
                        payment.put("type", params.type.name().toLowerCase());
                    }
                }
            }
            return payments;
        }
    }
}
