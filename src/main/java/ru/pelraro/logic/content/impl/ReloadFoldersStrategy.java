/*
 * Returns true when a reload is asked for or when the cached folder list is null or empty, so a
 * list never filled is always reloaded.
 */
package ru.pelraro.logic.content.impl;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Decides when the folders of the account are read again from the server: when the account asks
 * for it, or when none are cached yet.
 */
public class ReloadFoldersStrategy {

    public boolean shouldReload(List<MailBoxFolder> folders, boolean needsReload) {
        return needsReload || folders == null || folders.isEmpty();
    }
}
