/*
 * Serialises the list into one "states" form field, a JSON array of objects with "id" and
 * "enabled" in list order; an empty list sends "[]". The reply body is ignored, and OK returns the
 * same list instance that was sent.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import ru.pelraro.logic.cmd.MailboxPostCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Sets each given meta thread on or off on the server; the OK status holds the states sent.
 */
public class NewEnableMetaThreadsOnServerCommand extends MailboxPostCommand {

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
    protected void putParams(Map<String, String> params) {
        JSONArray items = new JSONArray();
        try {
            for (MetaThreadEnableState state : states) {
                items.put(new JSONObject().put("id", state.getMetaThreadId()).put("enabled", state.isEnabled()));
            }
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, which putParams cannot throw, so
            // it surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
        super.putParams(params);
        // This is put after the base parameters, so its value wins if the base ever used the same
        // key.
        params.put("states", items.toString());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(states);
    }
}
