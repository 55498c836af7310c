/*
 * Chains a filter edit onto the filter check command it extends: the constructor adds an
 * EditFilter child built with the same context, mailbox and parameters. EditFilter posts the
 * filter's id, senders, folder and read flag, and keeps the server's message for getMessage.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Changes a filter on the server to the given parameters, then reloads the account's filters. The
 * server's message about the change is kept for the user.
 */
public class UpdateFilterCmd extends CheckFilterExistingCmd {

    private final EditFilter editFilter;

    public UpdateFilterCmd(Context context, MailboxContext mailboxContext, FilterParameters filter, String filterId) {
        super(context, mailboxContext, filter);
        editFilter = new EditFilter(context, mailboxContext, filter, filterId);
        addCommand(editFilter);
    }

    /**
     * Null until the edit's answer has come in, and null where that answer has no "message".
     */
    public String getMessage() {
        return editFilter.message;
    }

    private static class EditFilter extends MailboxPostCommand {
        private final FilterParameters filter;
        private final String filterId;
        /**
         * Volatile since the command's thread writes it while getMessage may read it from another
         * thread.
         */
        private volatile String message;

        EditFilter(Context context, MailboxContext mailboxContext, FilterParameters filter, String filterId) {
            super(context, mailboxContext);
            this.filter = filter;
            this.filterId = filterId;
        }

        @Override
        protected String getPath() {
            return "api/v1/filters/edit";
        }

        @Override
        protected void putParams(Map<String, String> params) {
            super.putParams(params);
            params.put("id", filterId);
            params.put("senders", new JSONArray(filter.getSenders()).toString());
            params.put("folder", String.valueOf(filter.getMoveFolderId()));
            params.put("mark_read", String.valueOf(filter.isMarkRead()));
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            // An answer that is not an object is read as empty, so the message stays null; the
            // status holds the filter id either way.
            JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            message = answer.optString("message", null);
            return new CommandStatus.OK<>(filterId);
        }
    }
}
