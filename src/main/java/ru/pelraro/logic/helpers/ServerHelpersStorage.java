/*
 * Builds commands that talk to the helpers API for one login. loadHelpers posts the login and
 * yields a List of DTOHelper, and updateHelper posts a transaction and yields the single DTOHelper
 * the server returns. Both commands extend MailApiCommand, whose params carry the login for a load
 * and the transaction for an update, and neither does anything until it is executed. parseHelper
 * is shared by both to read one JSON helper.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.MailApiCommand;

/**
 * The helpers the server keeps for each account: a load answers OK with the list of helpers, an
 * update OK with the helper as the server then holds it.
 */
public class ServerHelpersStorage {

    private final Context context;

    public ServerHelpersStorage(Context context) {
        // The application context is kept, so a command does not hold on to the activity or
        // service that created the storage.
        this.context = context.getApplicationContext();
    }

    public Command<?, CommandStatus<?>> loadHelpers(MailboxContext mailboxContext) {
        return new LoadHelpersCommand(context, mailboxContext.getProfile().getLogin());
    }

    public Command<?, CommandStatus<?>> updateHelper(MailboxContext mailboxContext, HelperUpdateTransaction transaction) {
        return new UpdateHelperCommand(context, mailboxContext.getProfile().getLogin(), transaction);
    }

    /**
     * Each key is required: a missing or mistyped field makes the JSON getters throw
     * JSONException, which request passes on.
     */
    static DTOHelper parseHelper(JSONObject json) throws JSONException {
        return new DTOHelper(json.getInt("id"), json.getBoolean("state"), json.getLong("time"),
                json.getInt("show_count"), json.getInt("close_count"));
    }

    static class LoadHelpersCommand extends MailApiCommand<String> {

        LoadHelpersCommand(Context context, String login) {
            super(context, login);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            Map<String, String> params = new HashMap<>();
            // For a load, the command's params are the login itself.
            params.put("login", getParams());
            JSONArray array = post("api/v1/helpers", params).getJSONArray("helpers");
            List<DTOHelper> helpers = new ArrayList<>();
            // The list keeps the server's array order, and an empty array gives an empty list.
            for (int i = 0; i < array.length(); i++) {
                helpers.add(parseHelper(array.getJSONObject(i)));
            }
            return new CommandStatus.OK<>(helpers);
        }
    }

    static class UpdateHelperCommand extends MailApiCommand<HelperUpdateTransaction> {

        private final String login;

        UpdateHelperCommand(Context context, String login, HelperUpdateTransaction transaction) {
            super(context, transaction);
            this.login = login;
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            HelperUpdateTransaction transaction = getParams();
            Map<String, String> params = new HashMap<>();
            params.put("login", login);
            params.put("id", String.valueOf(transaction.getHelperId()));
            // state is sent only when the transaction set it, as the text true or false; both
            // increment flags are always sent.
            if (transaction.hasState()) {
                params.put("state", String.valueOf(transaction.getState()));
            }
            params.put("increment_show_count", String.valueOf(transaction.shouldIncrementShowCount()));
            params.put("increment_close_count", String.valueOf(transaction.shouldIncrementCloseCount()));
            // The answer's helper object holds the helper after the change.
            return new CommandStatus.OK<>(parseHelper(post("api/v1/helpers/update", params).getJSONObject("helper")));
        }
    }
}
