/*
 * Requests the contacts endpoint for the params' login. The body must be a JSON array of contact
 * objects, or the cast throws ClassCastException.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's contacts from the mail server: the OK status holds them, in the server's
 * order, each with its address and name.
 */
public class LoadContactsCommand extends NetworkCommand<ServerCommandEmailParams, CommandStatus<?>> {

    public LoadContactsCommand(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/contacts";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        JSONArray json = (JSONArray) body;
        List<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject contact = json.getJSONObject(i);
            // The first Contact argument is the array index, so it runs 0, 1, 2 and follows the
            // server's order. A missing name becomes an empty string. A missing email throws
            // JSONException, and no list is returned.
            contacts.add(new Contact(i, contact.optString("name"), contact.getString("email")));
        }
        return new CommandStatus.OK<>(contacts);
    }
}
