/*
 * Names fall back in three steps: the MailBoxFolder standard name, then the
 * VirtualFoldersContainer name, then the server's name. The static checks compare ids. Trash, spam
 * and All mail go through hasId, which is false for a null folder or a null id. The outbox and
 * meta ids are fixed negative values declared here, while the trash and spam ids come from the
 * MailBoxFolder hierarchy.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * A folder whose name is told in the user's language when it is one of the app's own folders,
 * and the checks of which kind of folder an id or folder is.
 * Local folder ids: the outbox is -100; meta folders (mail gathered by kind, e.g. mail to
 * myself) take -200 to -299.
 */
public class ContextualMailBoxFolder extends MailBoxFolder {

    private static final long serialVersionUID = 1L;

    public static final long FOLDER_ID_OUTBOX = -100;
    /**
     * The meta range is inclusive and written from low to high, so isMetaFolder can test first <=
     * id <= last.
     */
    public static final long FOLDER_ID_META_FIRST = -299;
    public static final long FOLDER_ID_META_LAST = -200;
    /**
     * Shares -200 with the end of the meta range, so the to-myself folder is also a meta folder.
     */
    public static final long FOLDER_ID_META_TO_MYSELF = -200;

    public ContextualMailBoxFolder(String account, long id, String name) {
        super(account, id, name);
    }

    /**
     * The app's own name for a standard or virtual folder, else the server's name.
     */
    public String getName(Context context) {
        String name = MailBoxFolder.getName(context, getId());
        // The virtual-folder lookup needs an id. A folder with a null id skips it and falls back
        // to the server name.
        if (name == null && getId() != null) {
            name = VirtualFoldersContainer.getName(context, getId());
        }
        return name != null ? name : getName();
    }

    public static boolean isTrash(long folderId) {
        return folderId == FOLDER_ID_TRASH;
    }

    public static boolean isTrash(MailBoxFolder folder) {
        return hasId(folder, FOLDER_ID_TRASH);
    }

    public static boolean isSpam(MailBoxFolder folder) {
        return hasId(folder, FOLDER_ID_SPAM);
    }

    public static boolean isAllMail(MailBoxFolder folder) {
        return hasId(folder, VirtualFoldersContainer.FOLDER_ID_ALL_MAIL);
    }

    public static boolean isArchiveFolder(MailBoxFolder folder) {
        // Unlike the hasId checks, this one dereferences the folder, so it needs a non-null
        // folder.
        return folder.isArchive();
    }

    public static boolean isOutbox(long folderId) {
        return folderId == FOLDER_ID_OUTBOX;
    }

    public static boolean isMetaFolder(long folderId) {
        // Example: -250 and -200 are meta folders, while -100 (the outbox), -300 and -199 are not.
        return folderId >= FOLDER_ID_META_FIRST && folderId <= FOLDER_ID_META_LAST;
    }

    public static boolean isToMyself(long folderId) {
        return folderId == FOLDER_ID_META_TO_MYSELF;
    }

    /**
     * A new list without the All mail folder.
     */
    public static List<MailBoxFolder> foldersWithoutAllMail(List<? extends MailBoxFolder> folders) {
        // Sized to the input; the remaining folders keep their order, and the input list is left
        // as it is.
        List<MailBoxFolder> result = new ArrayList<>(folders.size());
        for (MailBoxFolder folder : folders) {
            if (!isAllMail(folder)) {
                result.add(folder);
            }
        }
        return result;
    }

    private static boolean hasId(@Nullable MailBoxFolder folder, long folderId) {
        // Comparing the Long id with a long unboxes it, so the null check must come first.
        return folder != null && folder.getId() != null && folder.getId() == folderId;
    }
}
