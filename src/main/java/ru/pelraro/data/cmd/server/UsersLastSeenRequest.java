/*
 * Posts the account login and a comma-joined list of contact addresses. The JSON response is an
 * object keyed by address; it is turned into a map of address to last-seen value and wrapped in
 * UsersLastSeenInfo. A failed status becomes an IllegalStateException.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;

/**
 * Loads when the contacts were last seen online; a failure fails the command's future.
 */
public class UsersLastSeenRequest extends NetworkCommand<UsersLastSeenRequest.Params, UsersLastSeenInfo> {

    public UsersLastSeenRequest(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/users/last_seen";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        // For contacts ["a@x", "b@y"] the field is "a@x,b@y"; an empty list sends an empty string.
        params.put("emails", TextUtils.join(",", getParams().contacts));
    }

    @Override
    protected UsersLastSeenInfo onSuccess(Object body) {
        JSONObject json = (JSONObject) body;
        Map<String, Long> lastSeen = new HashMap<>();
        // Every key of the response is copied, including addresses that were not asked for, so the
        // map follows the server's keys, not the contacts list.
        for (Iterator<String> emails = json.keys(); emails.hasNext(); ) {
            String email = emails.next();
            // optLong gives 0 where a value is missing or not numeric, so such a contact maps to 0
            // instead of being skipped.
            lastSeen.put(email, json.optLong(email));
        }
        return new UsersLastSeenInfo(lastSeen);
    }

    @Override
    protected UsersLastSeenInfo onFailure(CommandStatus<?> status) {
        throw new IllegalStateException("Last seen not loaded: " + status.getData());
    }

    public static class Params extends ServerCommandEmailParams {
        private final List<String> contacts;

        public Params(List<String> contacts, MailboxContext mailboxContext, DataManager dataManager) {
            super(mailboxContext, dataManager);
            this.contacts = contacts;
        }
    }
}
