/*
 * Three login outcomes: completed and cancelled both carry the folder, with cancelled guaranteeing
 * a non-null one, while a denied login carries no folder.
 */
package ru.pelraro.ui;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Told how the login into a password protected folder ended.
 */
public interface FolderPasswordDialogHost {

    void onFolderLoginCompleted(MailBoxFolder folder);

    void onFolderLoginCancelled(@NonNull MailBoxFolder folder);

    /**
     * The password was wrong.
     */
    void onFolderLoginDenied();
}
