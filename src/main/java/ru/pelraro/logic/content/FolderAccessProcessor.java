/*
 * Queues the callbacks of accesses refused by a protected folder and shows one login for all of
 * them through the Host. Completion, cancellation, or a refresh that finds the folder unrestricted
 * clears deniedFolder and then either retries or cancels the whole queue. A denied login shows the
 * dialog again.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * Holds the accesses refused for a password protected folder until the login into it ends: a
 * login (or a refresh that finds the folder open) runs them again, a cancel cancels them.
 */
public class FolderAccessProcessor extends AccessProcessor<FolderAccessProcessor.Host> {

    private static final long serialVersionUID = 1L;

    @Nullable
    private MailBoxFolder deniedFolder;
    @Nullable
    private transient InteractorAccessor interactorAccessor;

    public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folder) {
        addAccessCallback(callBack);
        // Later denials only join the queue, so several refused accesses lead to a single login.
        // The folder is recorded even when there is no host to show it yet.
        if (deniedFolder == null) {
            deniedFolder = folder;
            if (getHost() != null) {
                getHost().showFolderLogin(folder, interactorAccessor);
            }
        }
    }

    public void onFolderLoginCompleted(MailBoxFolder folder) {
        deniedFolder = null;
        retryAccess();
    }

    public void onFolderLoginCancelled(MailBoxFolder folder) {
        deniedFolder = null;
        cancelAccess();
    }

    /**
     * A wrong password: the login is asked for again.
     */
    public void onFolderLoginDenied() {
        if (deniedFolder != null && getHost() != null) {
            getHost().showFolderLogin(deniedFolder, interactorAccessor);
        }
    }

    public void onFolderRefreshed(MailBoxFolder folder) {
        // The ids must match and the restriction must be gone, so a refresh of another folder, or
        // of the same folder while it is still locked, leaves the queue waiting.
        if (deniedFolder != null && deniedFolder.getId().equals(folder.getId()) && !folder.isAccessRestricted()) {
            onFolderLoginCompleted(folder);
        }
    }

    public void setInteractorAccessor(InteractorAccessor interactorAccessor) {
        this.interactorAccessor = interactorAccessor;
    }

    public interface Host {
        /**
         * Asks for the folder's password; the login runs its access through the accessor.
         */
        void showFolderLogin(MailBoxFolder folder, @Nullable InteractorAccessor interactorAccessor);
    }
}
