/*
 * Carries the folders and newsletter flag of an edit in a serializable form. The shorter
 * constructors default to no folders and no newsletters.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * What an edit of mails knows beyond their ids: the folders they lie in and whether they are
 * newsletters.
 */
public class EditOperationContextImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long[] folderIds;
    private final boolean newsletters;

    public EditOperationContextImpl(long[] folderIds, boolean newsletters) {
        // The array is cloned here and again in getFolderIds, so no caller can change the folders
        // this context holds.
        this.folderIds = folderIds.clone();
        this.newsletters = newsletters;
    }

    public EditOperationContextImpl(boolean newsletters) {
        this(new long[0], newsletters);
    }

    public EditOperationContextImpl() {
        this(false);
    }

    public long[] getFolderIds() {
        return folderIds.clone();
    }

    public boolean hasNewsletters() {
        return newsletters;
    }
}
