package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Sends a quick reply with the given text to a message; the OK status holds the sent message's id
 * the server answers.
 */
public class ReplyMessageCmd extends MailServerCmd<MailboxContext> {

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
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", getParams().getProfile().getLogin());
        params.put("id", mailId);
        params.put("body", replyInput);
        return params;
    }

    @Override
    protected CommandStatus<?> onResponse(JSONObject answer) {
        return new CommandStatus.OK<>(answer.optString("id", null));
    }
}
