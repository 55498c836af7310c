/*
 * Static helpers for client-side folders with fixed negative ids: a check by id or by folder, a
 * name lookup from string resources, and helpers that append the virtual folders after the real
 * ones. withVirtualFolders copies the list before appending, while addVirtualFolders changes the
 * list it is given.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.my.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The folders the app shows without the server having them: All mail always, Unread and Flagged
 * with the virtual folders feature. Their ids are negative, so they never meet a server id.
 */
public final class VirtualFoldersContainer {

    public static final long FOLDER_ID_ALL_MAIL = -1;
    public static final long FOLDER_ID_UNREAD = -2;
    public static final long FOLDER_ID_FLAGGED = -3;

    private VirtualFoldersContainer() {
    }

    public static boolean isVirtualFolder(long folderId) {
        return folderId == FOLDER_ID_ALL_MAIL || folderId == FOLDER_ID_UNREAD || folderId == FOLDER_ID_FLAGGED;
    }

    public static boolean isVirtual(@Nullable MailBoxFolder folder) {
        // A folder with a null id counts as not virtual instead of failing when the id is unboxed.
        return folder != null && folder.getId() != null && isVirtualFolder(folder.getId());
    }

    /**
     * The virtual folder of that id, its name resolved through getName(context); null for any
     * other id.
     */
    @Nullable
    public static ContextualMailBoxFolder getVirtualFolder(long folderId) {
        if (!isVirtualFolder(folderId)) {
            return null;
        }
        // The account is left null here, unlike the folders that addVirtualFolders builds.
        return new ContextualMailBoxFolder(null, folderId, null);
    }

    @Nullable
    static String getName(Context context, long folderId) {
        if (folderId == FOLDER_ID_ALL_MAIL) {
            return context.getString(R.string.folder_name_all_mail);
        } else if (folderId == FOLDER_ID_UNREAD) {
            return context.getString(R.string.folder_name_unread);
        } else if (folderId == FOLDER_ID_FLAGGED) {
            return context.getString(R.string.folder_name_flagged);
        }
        // Reached only for ids that are not virtual.
        return null;
    }

    /**
     * A new list: the folders followed by the virtual ones, or the folders alone when the feature
     * is off.
     */
    public static List<MailBoxFolder> withVirtualFolders(Context context, boolean virtualFoldersEnabled, List<MailBoxFolder> folders) {
        if (!virtualFoldersEnabled) {
            // With the feature off this returns the caller's own list, not a copy, and appends
            // nothing, so later changes to the result also change the argument.
            return folders;
        }
        // true is passed again, so all three virtual folders are appended to the copy.
        return addVirtualFolders(context, true, new ArrayList<>(folders));
    }

    /**
     * Appends All mail, and Unread and Flagged when the feature is on, to the given list.
     */
    public static List<MailBoxFolder> addVirtualFolders(Context context, boolean virtualFoldersEnabled, List<MailBoxFolder> folders) {
        // The account comes from the first folder, so all virtual folders share it; an empty list
        // gives a null account.
        String account = folders.isEmpty() ? null : folders.get(0).getAccountName();
        // All mail is appended whatever the flag. For example, a list of 5 folders ends with 6
        // entries when the flag is off and 8 when it is on; the list must accept additions.
        folders.add(new ContextualMailBoxFolder(account, FOLDER_ID_ALL_MAIL, getName(context, FOLDER_ID_ALL_MAIL)));
        if (virtualFoldersEnabled) {
            folders.add(new ContextualMailBoxFolder(account, FOLDER_ID_UNREAD, getName(context, FOLDER_ID_UNREAD)));
            folders.add(new ContextualMailBoxFolder(account, FOLDER_ID_FLAGGED, getName(context, FOLDER_ID_FLAGGED)));
        }
        return folders;
    }
}
