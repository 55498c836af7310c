package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Opens a password protected folder on the server; the OK status holds the opened folder.
 */
public class FolderLoginCmd extends MailServerCmd<MailboxContext> {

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
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", getParams().getProfile().getLogin());
        params.put("folder", String.valueOf(folderLogin.getFolder().getId()));
        params.put("password", folderLogin.getPassword());
        return params;
    }

    @Override
    protected CommandStatus<?> onResponse(JSONObject answer) {
        return new CommandStatus.OK<>(folderLogin.getFolder());
    }
}
