package ru.pelraro.logic.bonus;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Fetches the account's bonuses from the server, authorized for the account; the group's result
 * is the fetch's status, whose OK holds the bonuses as the server lists them.
 */
public class BonusFetchingCommandGroup extends AuthorizedCommandImpl {

    public BonusFetchingCommandGroup(Context context, MailboxContext mailboxContext, boolean force) {
        super(context, mailboxContext.getProfile().getLogin(), null);
        addCommand(new FetchBonuses(context, mailboxContext, force));
    }

    private static class FetchBonuses extends NetworkCommand<MailboxContext, CommandStatus<?>> {
        private final boolean force;

        FetchBonuses(Context context, MailboxContext mailboxContext, boolean force) {
            super(context, mailboxContext);
            this.force = force;
        }

        @Override
        protected String getPath() {
            return "api/v1/bonuses";
        }

        @Override
        protected String getLogin() {
            return getParams().getProfile().getLogin();
        }

        @Override
        protected void putParams(Map<String, String> params) {
            params.put("email", getParams().getProfile().getLogin());
            params.put("force", String.valueOf(force));
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            JSONArray bonuses = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("bonuses") : null;
            return new CommandStatus.OK<>(bonuses != null ? bonuses : new JSONArray());
        }
    }
}
