/*
 * Static checks that tell trash, virtual and local folders apart by id alone, each delegating to
 * ContextualMailBoxFolder or VirtualFoldersContainer. The private constructor keeps the class from
 * being instantiated.
 */
package ru.pelraro.logic.content;

/**
 * Tells the kind of a folder from its id alone.
 */
public final class FolderMatcher {

    private FolderMatcher() {
    }

    public static boolean isTrash(long folderId) {
        return ContextualMailBoxFolder.isTrash(folderId);
    }

    /**
     * The app's virtual folders, which no server holds.
     */
    public static boolean isSystemFolder(long folderId) {
        return VirtualFoldersContainer.isVirtualFolder(folderId);
    }

    /**
     * The local folders: the outbox and the meta folders.
     */
    public static boolean isSpecialFolder(long folderId) {
        return ContextualMailBoxFolder.isOutbox(folderId) || ContextualMailBoxFolder.isMetaFolder(folderId);
    }
}
