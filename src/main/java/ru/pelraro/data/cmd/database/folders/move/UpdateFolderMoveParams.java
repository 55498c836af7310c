/*
 * A request to move folders of one account into a destination folder. It holds the account, a
 * FolderInfo snapshot of each folder and the destination id. fromFolders builds it from folder
 * entities. equals and hashCode cover all three fields, so two requests over the same snapshots
 * and destination compare equal.
 */
package ru.pelraro.data.cmd.database.folders.move;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Folders of one account to move into the destination folder.
 */
public class UpdateFolderMoveParams {
    private final String accountName;
    /**
     * The list is stored as passed, without a copy, so later changes the caller makes to it show
     * here.
     */
    private final List<FolderInfo> folderInfos;
    private final long destinationFolderId;

    public UpdateFolderMoveParams(String accountName, List<FolderInfo> folderInfos, long destinationFolderId) {
        this.accountName = accountName;
        this.folderInfos = folderInfos;
        this.destinationFolderId = destinationFolderId;
    }

    /**
     * One FolderInfo per folder, in list order; the account is the first folder's.
     */
    public static UpdateFolderMoveParams fromFolders(List<MailBoxFolder> folders, long destinationFolderId) {
        // An empty list gives an empty account name and an empty info list. The accounts of the
        // later folders are never checked against the first folder's account.
        String accountName = folders.isEmpty() ? "" : folders.get(0).getAccountName();
        List<FolderInfo> folderInfos = new ArrayList<>();
        for (MailBoxFolder folder : folders) {
            // Takes the folder's values as they are at this moment. Later changes to the
            // MailBoxFolder entity do not reach the snapshot.
            folderInfos.add(new FolderInfo(folder.getId(), folder.getServerLastModified(), folder.getServerLastMessageId()));
        }
        return new UpdateFolderMoveParams(accountName, folderInfos, destinationFolderId);
    }

    public String getAccountName() {
        return accountName;
    }

    public List<FolderInfo> getFolderInfos() {
        return folderInfos;
    }

    public long getDestinationFolderId() {
        return destinationFolderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateFolderMoveParams that = (UpdateFolderMoveParams) o;
        // List equality is ordered, so the same folders given in another order make a different
        // request.
        return destinationFolderId == that.destinationFolderId
                && Objects.equals(accountName, that.accountName)
                && Objects.equals(folderInfos, that.folderInfos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountName, folderInfos, destinationFolderId);
    }
}
