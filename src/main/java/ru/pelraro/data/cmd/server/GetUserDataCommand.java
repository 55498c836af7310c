/*
 * Requests the user endpoint for the login in its params and turns the JSON answer into a
 * GetUserDataResult, returned inside an OK status. Before returning, it writes the first name,
 * last name, parental mode and bound parent into the account manager's user data. The Account it
 * writes to is built from the login. So a successful parse changes the stored account as well as
 * producing the result.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's user data; the names, the parental mode and the bound parent account are
 * kept in the account's data, where the data manager reads them.
 */
public class GetUserDataCommand extends NetworkCommand<ServerCommandEmailParams, CommandStatus<?>> {

    public GetUserDataCommand(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        JSONObject json = (JSONObject) body;
        List<MetaThreadEnableState> states = new ArrayList<>();
        // metathreads is optional. When it is absent, the state list stays empty and
        // legacy_enabled counts as false.
        JSONObject metaThreads = json.optJSONObject("metathreads");
        JSONArray stateArray = metaThreads != null ? metaThreads.optJSONArray("states") : null;
        for (int i = 0; stateArray != null && i < stateArray.length(); i++) {
            // Each entry must be an object with id and enabled. A missing or wrongly typed key
            // throws JSONException and ends the parse before any user data is written.
            JSONObject state = stateArray.getJSONObject(i);
            states.add(new MetaThreadEnableState(state.getLong("id"), state.getBoolean("enabled")));
        }
        // optString turns absent fields into empty strings, so the text fields of the result are
        // never null.
        GetUserDataResult result = new GetUserDataResult(json.optString("first_name"), json.optString("last_name"),
                json.optString("nickname"), json.optString("avatar"), json.optString("birthday"), json.optString("gender"),
                metaThreads != null && metaThreads.optBoolean("legacy_enabled"), states);
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getContext());
        // The Account is rebuilt from the login with a fixed type, so the data goes to the account
        // whose name equals that login.
        Account account = new Account(getParams().getLogin(), "com.my.mail");
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_KEY_FIRST_NAME, result.getFirstName());
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_KEY_LAST_NAME, result.getLastName());
        // parental_mode defaults to "off" and is upper-cased with Locale.US, so the enum lookup
        // does not depend on the device locale. For example, "off" is looked up as OFF. A value
        // that names no constant makes valueOf throw IllegalArgumentException after both names are
        // already stored.
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_KEY_PARENTAL_MODE,
                ParentalMode.valueOf(json.optString("parental_mode", "off").toUpperCase(Locale.US)).name());
        // When bound_parent is absent, null is passed on to setUserData.
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_KEY_PARENT_CONTROL_BOUNDED_PARENT_ACCOUNT,
                json.optString("bound_parent", null));
        return new CommandStatus.OK<>(result);
    }

    public static class Params extends ServerCommandEmailParams {
        public Params(MailboxContext mailboxContext, DataManager dataManager) {
            super(mailboxContext, dataManager);
        }
    }
}
