/*
 * Describes an ad's placement as an immutable pair of a place type and an optional folder id; it
 * is Serializable so it can be stored as a serialized column value.
 */
package ru.pelraro.data.entities.ad;

import java.io.Serializable;

/**
 * Where an ad is shown: its place, and for the mail list the folder.
 */
public class AdLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        FOLDER,
        MESSAGE,
        MSG_BODY,
        MESSAGEBELOW
    }

    private final Type type;
    private final Long folderId;

    private AdLocation(Type type, Long folderId) {
        this.type = type;
        this.folderId = folderId;
    }

    /**
     * The only factory that sets a folder id, and it always uses the FOLDER type.
     */
    public static AdLocation forFolder(long folderId) {
        return new AdLocation(Type.FOLDER, folderId);
    }

    /**
     * Always leaves the folder id null, whatever type is passed.
     */
    public static AdLocation withType(Type type) {
        return new AdLocation(type, null);
    }

    public Type getType() {
        return type;
    }

    /**
     * Null outside the mail list.
     */
    public Long getFolderId() {
        return folderId;
    }
}
