package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.cmd.MailServerCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Sets each given meta thread on or off on the server; the OK status holds the states sent.
 */
public class NewEnableMetaThreadsOnServerCommand extends MailServerCmd<MailboxContext> {

    private final List<MetaThreadEnableState> states;

    public NewEnableMetaThreadsOnServerCommand(Context context, MailboxContext mailboxContext, List<MetaThreadEnableState> states) {
        super(context, mailboxContext);
        this.states = states;
    }

    @Override
    protected String getPath() {
        return "api/v1/user/meta_threads/states";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        JSONArray items = new JSONArray();
        try {
            for (MetaThreadEnableState state : states) {
                items.put(new JSONObject().put("id", state.getMetaThreadId()).put("enabled", state.isEnabled()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", getParams().getProfile().getLogin());
        params.put("states", items.toString());
        return params;
    }

    @Override
    protected CommandStatus<?> onResponse(JSONObject answer) {
        return new CommandStatus.OK<>(states);
    }
}
