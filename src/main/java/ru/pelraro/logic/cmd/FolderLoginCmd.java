/*
 * Sends a folder's id and password to the server to open it; the answer's body is not read, and
 * success yields the same folder object that was passed in.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Opens a password protected folder on the server; the OK status holds the opened folder.
 */
public class FolderLoginCmd extends MailboxPostCommand {

    private final FolderLogin folderLogin;

    public FolderLoginCmd(Context context, MailboxContext mailboxContext, FolderLogin folderLogin) {
        super(context, mailboxContext);
        this.folderLogin = folderLogin;
    }

    @Override
    protected String getPath() {
        return "api/v1/folders/login";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        // The folder is sent as its numeric id in decimal, and the password exactly as the
        // FolderLogin holds it.
        params.put("folder", String.valueOf(folderLogin.getFolder().getId()));
        params.put("password", folderLogin.getPassword());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(folderLogin.getFolder());
    }
}
