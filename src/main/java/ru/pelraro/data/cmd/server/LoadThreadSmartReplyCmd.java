/*
 * Keeps the parent's parameters and parsing, and changes only the path and the extra thread_id
 * parameter.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;

/**
 * Loads the smart replies offered for a message of a thread, asked with the thread.
 */
public class LoadThreadSmartReplyCmd extends LoadSmartReplyCmd {

    public LoadThreadSmartReplyCmd(Context context, MailboxContext mailboxContext, ReplyContainer.ReplyData replyData, String threadId) {
        super(context, new Params(MailboxContextUtil.getLogin(mailboxContext), replyData, threadId));
    }

    @Override
    protected String getPath() {
        return "api/v1/smartreply/thread";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // The parent's email, id, to and cc are put in first, so thread_id is sent alongside them.
        super.putParams(params);
        params.put("thread_id", getParams().threadId);
    }
}
