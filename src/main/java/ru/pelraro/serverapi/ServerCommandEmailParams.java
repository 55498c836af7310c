/*
 * Holds an immutable pair of a login and an optional folder state for a server request. It is
 * built either directly or from a mailbox context through MailboxContextUtil.
 */
package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;

/**
 * The account a server request is made for (its session goes along with the request) and the
 * folder it is made from.
 */
public class ServerCommandEmailParams {

    private final String login;
    @Nullable
    private final FolderState folderState;

    /**
     * folderState may be null, as its annotation allows, for example when a request is tied to no
     * folder.
     */
    public ServerCommandEmailParams(String login, @Nullable FolderState folderState) {
        this.login = login;
        this.folderState = folderState;
    }

    /**
     * For the account and the folder of the mailbox context, or the data manager's current account
     * where the context has none.
     */
    public ServerCommandEmailParams(MailboxContext mailboxContext, DataManager dataManager) {
        // Delegates to the first constructor, so both ways of building it produce the same
        // immutable pair.
        this(MailboxContextUtil.getLogin(mailboxContext, dataManager), MailboxContextUtil.getFolderState(mailboxContext));
    }

    public String getLogin() {
        return login;
    }

    @Nullable
    public FolderState getFolderState() {
        return folderState;
    }
}
