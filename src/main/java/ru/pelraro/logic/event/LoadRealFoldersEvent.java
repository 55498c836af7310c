/*
 * Loads mail folders for an optional folder owner and delivers them to a dialog fragment that
 * implements Receiver. Folder loads go through LoadFolderCache, so repeated identical results are
 * filtered and the last result is replayed when the fragment reattaches.
 */
package ru.pelraro.logic.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.eventcache.LoadFolderCache;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

public class LoadRealFoldersEvent<T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver> extends FragmentUseCaseEvent<T, LoadFoldersUseCase.Listener, LoadFoldersUseCase> {
    private static final long serialVersionUID = 4919152619948761596L;
    /**
     * May be null; it is passed unchanged to loadFolders.
     */
    private final String mFolderOwner;

    public interface Receiver {
        void onFoldersLoaded(List<MailBoxFolder> folders);
    }

    public LoadRealFoldersEvent(T owner, @Nullable String folderOwner) {
        super(owner, new LoadFolderCache());
        mFolderOwner = folderOwner;
    }

    private static void notifyFolders(@NonNull AbstractAccessDialogFragment fragment, List folders) {
        // The receiver gets the list returned by foldersWithoutAllMail rather than the loaded list
        // itself.
        List<MailBoxFolder> mailBoxFolders = ContextualMailBoxFolder.foldersWithoutAllMail(folders);
        ((Receiver) fragment).onFoldersLoaded(mailBoxFolders);
    }

    @Override
    public void handle(DataManager.Call<LoadFoldersUseCase.Listener> callHandler) {
        AbstractAccessDialogFragment fragment = getOwner();
        if (fragment != null) {
            // The cast to T is unchecked; it holds because the owner is set from a T in the
            // constructor.
            callHandler.call(getCallHandler((T) fragment));
        }
    }

    @Override
    @NonNull
    protected LoadFoldersUseCase.Listener createListener(@NonNull final T fragment) {
        // This listener is unwrapped; getCallHandler wraps it in the cache before use.
        return folders -> notifyFolders(fragment, folders);
    }

    @Override
    protected LoadFoldersUseCase createUseCase(AccessCallBackHolder callbackHolder, DataManager dataManager) {
        // The folder owner given to the constructor decides whose folders are loaded.
        return dataManager.getFoldersManager().loadFolders(callbackHolder, true, mFolderOwner);
    }
}
