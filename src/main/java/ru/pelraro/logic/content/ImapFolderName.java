/*
 * An immutable, serializable pair of a provider's folder path and the id the app uses for that
 * special folder.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * The path a provider gives one of the special folders, with the app's id for that folder.
 */
public class ImapFolderName implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;
    private final long specialUseId;

    public ImapFolderName(String path, long specialUseId) {
        this.path = path;
        this.specialUseId = specialUseId;
    }

    public String getPath() {
        return path;
    }

    public long getSpecialUseId() {
        return specialUseId;
    }
}
