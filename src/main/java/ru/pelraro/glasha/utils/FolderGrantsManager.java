/*
 * Keeps two static registries keyed by folder id: one of shared folders, with their
 * standard-folder mapping and archive flag, and one of granted actions. Every lookup first asks
 * whether a folder is shared. A folder absent from the shared registry resolves to the standard
 * folder ids and allows every action, whatever grants were recorded for it. Both maps are
 * concurrent, so loading and querying may happen on different threads.
 */
package ru.pelraro.glasha.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.glasha.domain.enums.GrantsEnum;

/**
 * The folders shared with the user from other mailboxes. Each shared folder knows the folders of
 * its own mailbox that stand for the user's standard folders (inbox, spam, trash, archive) and
 * whether it is that mailbox's archive; the folders are registered as they are loaded.
 */
public final class FolderGrantsManager {

    private static final Map<Long, SharedFolder> SHARED_FOLDERS = new ConcurrentHashMap<>();

    private static final class SharedFolder {
        private final Map<Long, Long> standardFolders;
        private final boolean archive;

        private SharedFolder(Map<Long, Long> standardFolders, boolean archive) {
            this.standardFolders = standardFolders;
            this.archive = archive;
        }
    }

    private FolderGrantsManager() {
    }

    /**
     * Registers a shared folder: standardFolders maps a standard folder id of the user's own
     * mailbox to the folder standing for it in the shared mailbox.
     */
    public static void putSharedFolder(long folderId, Map<Long, Long> standardFolders, boolean archive) {
        // The mapping is copied and wrapped read-only, so the caller's map may change afterwards;
        // registering the same id again replaces the old entry.
        SHARED_FOLDERS.put(folderId, new SharedFolder(Collections.unmodifiableMap(new HashMap<>(standardFolders)), archive));
    }

    public static void clear() {
        // Empties only the shared registry; from then on getFolderGrants returns every grant for
        // those folders.
        SHARED_FOLDERS.clear();
    }

    public static boolean isSharedFolder(long folderId) {
        return SHARED_FOLDERS.containsKey(folderId);
    }

    public static boolean isSharedArchive(long folderId) {
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        return folder != null && folder.archive;
    }

    /**
     * The folder that stands for the standard folder in the mailbox of folderId: for a shared
     * folder the shared mailbox's own one when it has it, else the standard folder itself.
     */
    public static long resolveFolderId(long folderId, long standardFolderId) {
        // For example, after putSharedFolder(50, {3→71}, false), resolveFolderId(50, 3) is 71 and
        // resolveFolderId(50, 4) is 4. For an unregistered folder 9, resolveFolderId(9, 3) is 3.
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        if (folder != null) {
            Long resolved = folder.standardFolders.get(standardFolderId);
            if (resolved != null) {
                return resolved;
            }
        }
        return standardFolderId;
    }

    private static final Map<Long, Set<GrantsEnum>> FOLDER_GRANTS = new ConcurrentHashMap<>();

    /** Registers what the user may do in a shared folder; folders of the own mailbox allow all. */
    public static void putFolderGrants(long folderId, Collection<GrantsEnum> grants) {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, which is why the
        // empty case uses noneOf.
        FOLDER_GRANTS.put(folderId, grants.isEmpty() ? EnumSet.noneOf(GrantsEnum.class) : EnumSet.copyOf(grants));
    }

    public static Set<GrantsEnum> getFolderGrants(long folderId) {
        if (!isSharedFolder(folderId)) {
            return EnumSet.allOf(GrantsEnum.class);
        }
        Set<GrantsEnum> grants = FOLDER_GRANTS.get(folderId);
        // A shared folder with no recorded grants allows nothing; returning a copy keeps callers
        // from changing the stored set.
        return grants == null ? EnumSet.noneOf(GrantsEnum.class) : EnumSet.copyOf(grants);
    }

    public static boolean hasGrant(long folderId, GrantsEnum grant) {
        return getFolderGrants(folderId).contains(grant);
    }

    /** A shared folder in which some action is not granted. */
    public static boolean isRestrictedFolder(long folderId) {
        // For example, a shared folder granted only WRITE and FORWARD is restricted, while one
        // granted all eleven actions is not, and neither is any folder of the user's own mailbox.
        return isSharedFolder(folderId) && !getFolderGrants(folderId).containsAll(EnumSet.allOf(GrantsEnum.class));
    }

    public static long getTrashFolderId(long folderId, long trashFolderId) {
        return resolveFolderId(folderId, trashFolderId);
    }

    public static long getArchiveFolderId(long folderId, long archiveFolderId) {
        return resolveFolderId(folderId, archiveFolderId);
    }
}
