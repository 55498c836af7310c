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
public class FolderLoginCmd extends NetworkCommand<MailboxContext, CommandStatus<?>> {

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
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String getLogin() {
        return getParams().getProfile().getLogin();
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getProfile().getLogin());
        params.put("folder", String.valueOf(folderLogin.getFolder().getId()));
        params.put("password", folderLogin.getPassword());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(folderLogin.getFolder());
    }
}
