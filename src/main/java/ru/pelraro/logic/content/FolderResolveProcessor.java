/*
 * Holds the id of a folder that could not be resolved until a host is attached, then reports it to
 * that host once.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

/**
 * A folder that no longer resolves (deleted, or of another account) is left for the host to
 * replace, as soon as there is a host.
 */
public class FolderResolveProcessor extends AccessProcessor<FolderResolveProcessor.Host> {

    private static final long serialVersionUID = 1L;

    @Nullable
    private Long unresolvedFolderId;

    public void onCannotResolveFolder(long unresolvedFolderId) {
        this.unresolvedFolderId = unresolvedFolderId;
        notifyHostStateChanged();
    }

    @Override
    public void notifyHostStateChanged() {
        super.notifyHostStateChanged();
        if (unresolvedFolderId != null && getHost() != null) {
            long folderId = unresolvedFolderId;
            // The id is cleared before the host is called, so a notify made from inside
            // onFolderNotResolved does not report the same id twice.
            unresolvedFolderId = null;
            getHost().onFolderNotResolved(folderId);
        }
    }

    public interface Host {
        void onFolderNotResolved(long unresolvedFolderId);
    }
}
