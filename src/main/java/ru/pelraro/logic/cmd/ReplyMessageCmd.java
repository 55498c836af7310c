/*
 * Posts a reply to the messages reply path: the constructor keeps the message id and text,
 * putParams adds them to the base parameters as "id" and "body", and onSuccess turns the server's
 * JSON answer into the status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Sends a quick reply with the given text to a message; the OK status holds the sent message's id
 * the server answers.
 */
public class ReplyMessageCmd extends MailboxPostCommand {

    private final String mailId;
    private final String replyInput;

    public ReplyMessageCmd(Context context, MailboxContext mailboxContext, String mailId, String replyInput) {
        super(context, mailboxContext);
        this.mailId = mailId;
        this.replyInput = replyInput;
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/reply";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("id", mailId);
        params.put("body", replyInput);
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // An answer that is not a JSON object, or one without "id", still gives OK, only with a
        // null id.
        JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        return new CommandStatus.OK<>(answer.optString("id", null));
    }
}
