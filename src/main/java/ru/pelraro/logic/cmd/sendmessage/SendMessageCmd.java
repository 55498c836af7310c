/*
 * Sends one kept message in three steps. onExecute reads the kept parameters by id into the
 * message field, and only when a row exists does it let NetworkCommand build and send the request.
 * getLogin and putParams both dereference that field, so they rely on onExecute having set it
 * first. onSuccess then deletes the row under the same id and turns the server's JSON answer into
 * the OK status.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import org.json.JSONObject;

import java.sql.SQLException;
import java.util.Map;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Sends a message kept for sending (its parameters stored under the id) through the mail server,
 * which puts it in the account's Sent; once sent, the kept parameters go. The OK status holds the
 * id the mail has in Sent; without kept parameters (the sending was cancelled) it is an error.
 */
public class SendMessageCmd extends NetworkCommand<Long, CommandStatus<?>> {

    /**
     * Shared state between onExecute, getLogin and putParams; written once per execution.
     */
    private SendMessagePersistParamsImpl message;

    public SendMessageCmd(Context context, long sendMessageId) {
        super(context, sendMessageId);
    }

    /**
     * A fresh DAO is looked up through the content provider's database helper on each call. Its
     * SQLException is turned into an ERROR status by both callers.
     */
    private Dao<SendMessagePersistParamsImpl, Long> getParamsDao() throws SQLException {
        return OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(SendMessagePersistParamsImpl.class);
    }

    /** The kept parameters as the command read them; null before it ran or without any. */
    public SendMessagePersistParamsImpl getMessage() {
        return message;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            // A read failure ends the command with an ERROR that carries the exception, before any
            // network request is made.
            message = getParamsDao().queryForId(getParams());
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
        // A missing row gives an ERROR with no cause, which tells it apart from a read failure;
        // only a present row reaches the network step.
        return message == null ? new CommandStatus.ERROR<>() : super.onExecute(executorSelector);
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/send";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String getLogin() {
        return message.getAccount();
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", message.getAccount());
        // Null and empty values alike are sent as empty strings, so the to, cc, bcc and subject
        // keys are always present.
        params.put("to", TextUtils.isEmpty(message.getTo()) ? "" : message.getTo());
        params.put("cc", TextUtils.isEmpty(message.getCc()) ? "" : message.getCc());
        params.put("bcc", TextUtils.isEmpty(message.getBcc()) ? "" : message.getBcc());
        params.put("subject", TextUtils.isEmpty(message.getSubject()) ? "" : message.getSubject());
        // The form's plain text as the html the server takes.
        params.put("body", TextUtils.htmlEncode(TextUtils.isEmpty(message.getBody()) ? "" : message.getBody()).replace("\n", "<br>"));
        // reply_id is only sent when a reply id is set; otherwise the key is absent rather than
        // empty.
        if (message.getReplyId() != null) {
            params.put("reply_id", message.getReplyId());
        }
        if (message.getForwardId() != null) {
            // a redirect names the mail it passes on as it is
            params.put(message.getSendMessageType() == SendMessageType.REDIRECT ? "redirect_id" : "forward_id", message.getForwardId());
        }
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        try {
            // The row is deleted only after the server has accepted the request. A failed delete
            // yields ERROR with the exception instead of OK.
            getParamsDao().deleteById(getParams());
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
        // optString gives an empty string when the JSON has no id. A body that is not a JSONObject
        // gives a null id.
        return new CommandStatus.OK<>(body instanceof JSONObject ? ((JSONObject) body).optString("id") : null);
    }
}
