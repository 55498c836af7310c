package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.cmd.MailServerCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Turns the account's meta threads on or off on the server; the OK status holds the new state.
 */
public class EnableMetaThreadsOnServerCommand extends MailServerCmd<MailboxContext> {

    private final boolean enabled;

    public EnableMetaThreadsOnServerCommand(Context context, MailboxContext mailboxContext, boolean enabled) {
        super(context, mailboxContext);
        this.enabled = enabled;
    }

    @Override
    protected String getPath() {
        return "api/v1/user/meta_threads/enable";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", getParams().getProfile().getLogin());
        params.put("enabled", String.valueOf(enabled));
        return params;
    }

    @Override
    protected CommandStatus<?> onResponse(JSONObject answer) {
        return new CommandStatus.OK<>(enabled);
    }
}
