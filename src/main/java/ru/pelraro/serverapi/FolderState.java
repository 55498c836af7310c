/*
 * Holds an immutable folder id that goes along with server requests.
 */
package ru.pelraro.serverapi;

/**
 * The folder a request is made from.
 */
public class FolderState {

    private final long folderId;

    public FolderState(long folderId) {
        this.folderId = folderId;
    }

    public long getFolderId() {
        return folderId;
    }
}
