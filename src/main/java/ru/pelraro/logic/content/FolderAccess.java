/*
 * Checks one folder before it is read. check throws FolderAccessException when the folder is
 * access restricted and returns quietly otherwise. The exception carries the folder, so its
 * handler knows which folder needs a login.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Passes unless the folder is password protected and not logged into.
 */
public class FolderAccess {

    @Nullable
    private final MailBoxFolder folder;

    public FolderAccess(@Nullable MailBoxFolder folder) {
        this.folder = folder;
    }

    public void check() throws FolderAccessException {
        // A null folder always passes.
        if (folder != null && folder.isAccessRestricted()) {
            throw new FolderAccessException(folder);
        }
    }

    public static class FolderAccessException extends AccessibilityException {

        private static final long serialVersionUID = 1L;

        private final MailBoxFolder folder;

        public FolderAccessException(MailBoxFolder folder) {
            // The folder id goes into the message, and the folder itself stays reachable through
            // getFolder.
            super("Folder access restricted: " + folder.getId());
            this.folder = folder;
        }

        public MailBoxFolder getFolder() {
            return folder;
        }
    }
}
