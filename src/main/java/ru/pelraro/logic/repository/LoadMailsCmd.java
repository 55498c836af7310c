package ru.pelraro.logic.repository;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.search.InsertMailsDbCommand;
import ru.pelraro.logic.sync.SyncFolderMailsCmd;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.network.NetworkCommand;

/**
 * Loads a page of mails of a thread or a search from the server and stores them (found mails
 * only where the account doesn't hold them yet). The OK status holds the number of mails stored.
 */
class LoadMailsCmd extends NetworkCommand<Map<String, String>, CommandStatus<?>> {

    private final String login;
    private final String path;
    private final boolean searchMode;

    LoadMailsCmd(Context context, String login, String path, Map<String, String> params, boolean searchMode) {
        super(context, params);
        this.login = login;
        this.path = path;
        this.searchMode = searchMode;
    }

    @Override
    protected String getPath() {
        return path;
    }

    @Override
    protected String getLogin() {
        return login;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", login);
        params.putAll(getParams());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        JSONArray mails = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("messages") : null;
        List<MailMessage> messages = new ArrayList<>();
        for (int i = 0; mails != null && i < mails.length(); i++) {
            JSONObject mail = mails.getJSONObject(i);
            messages.add(SyncFolderMailsCmd.toMessage(login, mail, mail.optLong("folder")));
        }
        try {
            AsyncDbHandler.CommonResponse<MailMessage, Integer> stored = new InsertMailsDbCommand(getContext(),
                    new InsertMailsDbCommand.Params(messages, searchMode)).execute(ExecutorSelectors.defaultSelector()).getOrThrow();
            return stored.isSuccess() ? new CommandStatus.OK<>(stored.getCount()) : new CommandStatus.ERROR<>();
        } catch (ExecutionException e) {
            return new CommandStatus.ERROR<>(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>(e);
        }
    }
}
