/*
 * A fixed snapshot of a folder: its id, the server's change time and the server's last message id.
 * Two snapshots are equal only when all three fields match.
 */
package ru.pelraro.data.cmd.database.folders;

import java.util.Objects;

/**
 * A folder with the server's last change time and last message id for it.
 */
public class FolderInfo {

    private final long folderId;
    private final long timestamp;
    private final String serverLastMessageId;

    public FolderInfo(long folderId, long timestamp, String serverLastMessageId) {
        this.folderId = folderId;
        this.timestamp = timestamp;
        this.serverLastMessageId = serverLastMessageId;
    }

    public long getFolderId() {
        return folderId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getServerLastMessageId() {
        return serverLastMessageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FolderInfo that = (FolderInfo) o;
        // The time and the message id take part in equality. So if the server changes a folder
        // after a snapshot was taken, a new snapshot no longer equals the old one. A null message
        // id equals only another null.
        return folderId == that.folderId && timestamp == that.timestamp
                && Objects.equals(serverLastMessageId, that.serverLastMessageId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal snapshots hash alike.
        return Objects.hash(folderId, timestamp, serverLastMessageId);
    }
}
