package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The account a server request is made for (its session goes along with the request) and the
 * folder it is made from.
 */
public class ServerCommandEmailParams {

    private final String login;
    @Nullable
    private final FolderState folderState;

    public ServerCommandEmailParams(String login, @Nullable FolderState folderState) {
        this.login = login;
        this.folderState = folderState;
    }

    /**
     * For the account of the mailbox context.
     */
    public ServerCommandEmailParams(MailboxContext mailboxContext, DataManager dataManager) {
        this(mailboxContext.getProfile().getLogin(), null);
    }

    public String getLogin() {
        return login;
    }

    @Nullable
    public FolderState getFolderState() {
        return folderState;
    }
}
