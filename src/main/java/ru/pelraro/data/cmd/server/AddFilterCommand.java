/*
 * Posts a new filter to the filters endpoint: its sender list, target folder and mark-read flag.
 * The overridden call lets the base request go through, then looks in the response for a refusal
 * the server names and keeps it in a field. onFailure reads whatever the latest call stored and
 * swaps a plain ERROR for one carrying that refusal. Because the two methods share that field, one
 * command object should run one request at a time.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Adds a filter of the account on the server. A refusal the server names ("over_limit",
 * "exists") is the data of the ERROR status.
 */
public class AddFilterCommand extends NetworkCommand<AddFilterCommand.Params, CommandStatus<?>> {

    /**
     * Written in call and read in onFailure; volatile so the write is seen if the two run on
     * different threads.
     */
    @Nullable
    private volatile String refusal;

    public AddFilterCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/filters/add";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        FilterParameters filter = getParams().filter;
        params.put("email", getParams().getLogin());
        params.put("senders", new JSONArray(filter.getSenders()).toString());
        params.put("folder", String.valueOf(filter.getMoveFolderId()));
        params.put("mark_read", String.valueOf(filter.isMarkRead()));
    }

    @Override
    protected NetworkService.Response call(NetworkService service, String url, @Nullable String cookie,
                                           @Nullable String body) throws IOException {
        NetworkService.Response response = super.call(service, url, cookie, body);
        try {
            // For {"body":{"error":"exists"}} the refusal becomes exists. A missing body object or
            // error key gives null, because optString with a null fallback returns null.
            JSONObject error = new JSONObject(response.getBody()).optJSONObject("body");
            refusal = error != null ? error.optString("error", null) : null;
        } catch (JSONException e) {
            // A response that is not JSON clears any refusal left from an earlier call instead of
            // keeping it.
            refusal = null;
        }
        return response;
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(body);
    }

    /**
     * Only a plain ERROR takes the refusal's name; the statuses of their own (no auth, bad session
     * and the like) stay as they are.
     */
    @Override
    protected CommandStatus<?> onFailure(CommandStatus<?> status) {
        return status.getClass() == CommandStatus.ERROR.class && refusal != null ? new CommandStatus.ERROR<>(refusal) : status;
    }

    public static class Params extends ServerCommandEmailParams {
        private final FilterParameters filter;

        public Params(AccountInfo accountInfo, FolderState folderState, FilterParameters filter) {
            super(accountInfo.getLogin(), folderState);
            this.filter = filter;
        }
    }
}
