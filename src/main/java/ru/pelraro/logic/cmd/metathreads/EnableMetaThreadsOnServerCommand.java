/*
 * Sends the state given at construction as the "enabled" form field, which String.valueOf writes
 * as "true" or "false", on top of whatever the base post command puts. The reply body is ignored:
 * success alone means the server took the value, so OK echoes the requested flag.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.cmd.MailboxPostCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Turns the account's meta threads on or off on the server; the OK status holds the new state.
 */
public class EnableMetaThreadsOnServerCommand extends MailboxPostCommand {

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
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("enabled", String.valueOf(enabled));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(enabled);
    }
}
