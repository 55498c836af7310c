/*
 * Posts the email and folder id to the folder removal endpoint. On success the result is the
 * folder id taken from the params, not from the answer, so callers get back the id they asked to
 * remove.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Removes a folder of the account on the server; a folder the server no longer has ends in
 * ERROR_FOLDER_NOT_EXIST.
 */
public class DeleteFolder extends NetworkCommand<DeleteFolder.Params, CommandStatus<?>> {

    public DeleteFolder(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/folders/remove";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("id", String.valueOf(getParams().folderId));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(getParams().folderId);
    }

    public static class Params extends ServerCommandEmailParams {
        private final long folderId;

        public Params(long folderId, AccountInfo accountInfo, FolderState folderState) {
            // Only the login is taken from the account info; the folder state goes to the base
            // params as given.
            super(accountInfo.getLogin(), folderState);
            this.folderId = folderId;
        }
    }
}
