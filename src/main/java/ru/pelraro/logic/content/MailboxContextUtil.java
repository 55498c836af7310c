/*
 * Static helpers that pull request inputs out of a MailboxContext. Login lookups start from the
 * context's profile, and the two-argument forms fall back to the data manager's current login.
 * Folder lookups wrap the context's current folder id in a new FolderState on each call. Every
 * other method only forwards to these two, so a change to getLogin or getFolderState reaches all
 * the aliases.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.serverapi.FolderState;

/**
 * What a server request takes from a mailbox context: the account's login and the folder the
 * context is at. The callers ask for them under several names.
 */
public final class MailboxContextUtil {

    /**
     * The constructor is private because the class holds only static methods and is never
     * instantiated.
     */
    private MailboxContextUtil() {
    }

    @Nullable
    public static String getLogin(MailboxContext mailboxContext) {
        MailboxProfile profile = mailboxContext.getProfile();
        // A context with no profile gives null instead of throwing.
        return profile == null ? null : profile.getLogin();
    }

    /**
     * The context's login, or the data manager's current one when the context has no account.
     */
    @Nullable
    public static String getLogin(MailboxContext mailboxContext, DataManager dataManager) {
        String login = getLogin(mailboxContext);
        // The context's own login wins, so a context for another account keeps that account even
        // when the data manager's current login differs. The result is null only when both sources
        // are null.
        return login != null ? login : dataManager.getCurrentLogin();
    }

    @Nullable
    public static String resolveLogin(MailboxContext mailboxContext, DataManager dataManager) {
        return getLogin(mailboxContext, dataManager);
    }

    @Nullable
    public static String getAccount(MailboxContext mailboxContext) {
        return getLogin(mailboxContext);
    }

    @Nullable
    public static String getAccountId(MailboxContext mailboxContext) {
        return getLogin(mailboxContext);
    }

    public static AccountInfo getAccountInfo(MailboxContext mailboxContext, DataManager dataManager) {
        // Uses the login with its fallback, so an AccountInfo can be built for a context without a
        // profile as long as the data manager has a current login.
        return new AccountInfo(getLogin(mailboxContext, dataManager), dataManager);
    }

    public static AccountInfo getRequestParams(MailboxContext mailboxContext, DataManager dataManager) {
        return getAccountInfo(mailboxContext, dataManager);
    }

    public static FolderState getFolderState(MailboxContext mailboxContext) {
        // Reads the folder id at call time. The id is passed as a primitive long, so a FolderState
        // made before a later setFolderId keeps the old folder.
        return new FolderState(mailboxContext.getFolderId());
    }

    /**
     * Returns the same FolderState as getFolderState.
     */
    public static FolderState getFolderId(MailboxContext mailboxContext) {
        return getFolderState(mailboxContext);
    }

    public static FolderState getSessionParams(MailboxContext mailboxContext) {
        return getFolderState(mailboxContext);
    }

    /**
     * Forwards to getFolderState, as getSessionParams and getAuthState also do; the result carries
     * only the folder id.
     */
    public static FolderState getAccountType(MailboxContext mailboxContext) {
        return getFolderState(mailboxContext);
    }

    public static FolderState getAuthState(MailboxContext mailboxContext) {
        return getFolderState(mailboxContext);
    }
}
