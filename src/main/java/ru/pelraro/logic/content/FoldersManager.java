/*
 * Declares the folder queries of the data manager and the listener interfaces that receive folder
 * updates, load results and login outcomes. Each query takes an AccessCallBackHolder alongside its
 * own arguments.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;

/**
 * The folder side of the data manager.
 */
public interface FoldersManager {

    @NotNull
    LoadFoldersUseCase loadFolders(@NotNull AccessCallBackHolder callback, boolean isRealFolderOnly, @Nullable String contextFolder);

    interface FoldersUpdatedListener {
        void onFoldersUpdated(@NotNull List<? extends MailBoxFolder> folders, @Nullable String login);
    }

    interface LoadFoldersListener {
        void onFoldersLoaded(List<MailBoxFolder> folders);

        void onError();
    }

    /**
     * The five ways a folder login can end: success, the account needing sign-in (with its
     * profile), a refused password, an error, or a cancel.
     */
    interface FolderLoginListener {
        void onSuccess();

        void onAuthRequired(MailboxProfile profile);

        void onAccessDenied();

        void onError();

        void onCancelled();
    }

    /** The folder of the current account with the given id, named for display; null when unknown. */
    @Nullable
    ContextualMailBoxFolder getFolder(@NotNull AccessCallBackHolder callBackHolder, long folderId);
}
