/*
 * Pairs a protected folder with the password given for it; both are required to be non-null and
 * are fixed once built.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The password given to open a protected folder.
 */
public class FolderLogin {

    private final MailBoxFolder folder;
    private final String password;

    public FolderLogin(@NonNull MailBoxFolder folder, @NonNull String password) {
        this.folder = folder;
        this.password = password;
    }

    public MailBoxFolder getFolder() {
        return folder;
    }

    public String getPassword() {
        return password;
    }
}
