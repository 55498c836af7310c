/*
 * Listens for folder updates and, for each known login, picks the trash folder from the new list
 * and stores its id in the default shared preferences under a key built from the login. A folder
 * whose id equals the standard trash id wins outright; otherwise the first folder whose name
 * matches the shown trash name, ignoring case, is used.
 */
package ru.pelraro.logic.folders;

import android.content.Context;
import android.preference.PreferenceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;

/**
 * Finds an account's trash folder whenever its folders are updated (the standard trash id, else
 * the folder named as the app names trash) and keeps its id per login in the preferences.
 */
public class TrashFolderResolver implements FoldersManager.FoldersUpdatedListener {

    private static final String KEY_PREFIX = "trash_folder_id_";

    private final Context context;

    public TrashFolderResolver(Context context) {
        this.context = context;
    }

    @Override
    public void onFoldersUpdated(@NotNull List<? extends MailBoxFolder> folders, @Nullable String login) {
        if (login == null) {
            return;
        }
        String trashName = MailBoxFolder.getName(context, MailBoxFolder.trashFolderId());
        Long trashId = null;
        for (MailBoxFolder folder : folders) {
            // An exact id match ends the search and replaces any earlier name match, because this
            // test does not look at trashId.
            if (folder.getId() != null && folder.getId() == MailBoxFolder.trashFolderId()) {
                trashId = folder.getId();
                break;
            }
            // Only the first name match is kept, so with folders named Trash and TRASH the earlier
            // one wins.
            if (trashId == null && trashName != null && trashName.equalsIgnoreCase(folder.getName())) {
                trashId = folder.getId();
            }
        }
        // With no match, the id stored before stays as it was.
        if (trashId != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_PREFIX + login, trashId).apply();
        }
    }
}
