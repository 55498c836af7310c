/*
 * Sends the login, message id, to and cc lines to the smart-reply endpoint and maps the answer to
 * a Result. Success wraps the reply list and the stage flag. Failure wraps the status that is
 * passed to onFailure. Params carries the reply data and an optional thread id. This class leaves
 * the thread id null; only LoadThreadSmartReplyCmd fills it in and sends it.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;

/**
 * Loads the smart replies offered for a message; a failure is the Failure with its status.
 */
public class LoadSmartReplyCmd extends NetworkCommand<LoadSmartReplyCmd.Params, Result<SmartReplyInfo, CommandStatus<?>>> {

    public LoadSmartReplyCmd(Context context, MailboxContext mailboxContext, ReplyContainer.ReplyData replyData) {
        this(context, new Params(MailboxContextUtil.getLogin(mailboxContext), replyData, null));
    }

    /**
     * Package-private so a subclass can pass Params that carry a thread id.
     */
    LoadSmartReplyCmd(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/smartreply";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        ReplyContainer.ReplyData replyData = getParams().replyData;
        params.put("email", getParams().getLogin());
        params.put("id", replyData.getMailMessageId());
        params.put("to", replyData.getTo());
        params.put("cc", replyData.getCc());
    }

    @Override
    protected Result<SmartReplyInfo, CommandStatus<?>> onSuccess(Object body) throws JSONException {
        JSONObject json = (JSONObject) body;
        // replies is required: without it, getJSONArray throws JSONException. Each reply needs
        // text, while default is false when absent.
        JSONArray replies = json.getJSONArray("replies");
        List<SmartReply> result = new ArrayList<>();
        for (int i = 0; i < replies.length(); i++) {
            JSONObject reply = replies.getJSONObject(i);
            result.add(new SmartReply(reply.getString("text"), reply.optBoolean("default")));
        }
        // stage is false when the answer omits it.
        return new Result.Success<>(new SmartReplyInfo(result, json.optBoolean("stage")));
    }

    @Override
    protected Result<SmartReplyInfo, CommandStatus<?>> onFailure(CommandStatus<?> status) {
        return new Result.Failure<>(status);
    }

    static class Params extends ServerCommandEmailParams {
        private final ReplyContainer.ReplyData replyData;
        /**
         * Null for single-message requests. LoadThreadSmartReplyCmd, in the same package, reads it
         * directly.
         */
        final String threadId;

        Params(String login, ReplyContainer.ReplyData replyData, String threadId) {
            // No folder state is given to the email params, only the login.
            super(login, null);
            this.replyData = replyData;
            this.threadId = threadId;
        }
    }
}
