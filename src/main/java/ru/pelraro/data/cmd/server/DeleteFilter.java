/*
 * Posts the email and a comma-joined list of filter ids to the filter removal endpoint, and passes
 * the answer body on as the OK data.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Removes the account's filters with the given ids on the server.
 */
public class DeleteFilter extends NetworkCommand<DeleteFilter.Params, CommandStatus<?>> {

    public DeleteFilter(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/filters/remove";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        // Ids are joined in the order given, so ids 12, 15 and 20 are sent as 12,15,20.
        params.put("ids", TextUtils.join(",", getParams().ids));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(body);
    }

    public static class Params extends ServerCommandEmailParams {
        /**
         * Kept as passed through varargs. The caller's array is not copied, so later changes to it
         * show in the request.
         */
        private final String[] ids;

        public Params(MailboxContext mailboxContext, DataManager dataManager, String... ids) {
            super(mailboxContext, dataManager);
            this.ids = ids;
        }
    }
}
