package ru.pelraro.logic.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What an edit of mails knows beyond their ids: the folders they lie in and whether they are
 * newsletters.
 */
public class EditOperationContextImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<Long> folderIds;
    private final boolean newsletters;

    public EditOperationContextImpl(List<Long> folderIds, boolean newsletters) {
        this.folderIds = new ArrayList<>(folderIds);
        this.newsletters = newsletters;
    }

    public EditOperationContextImpl(boolean newsletters) {
        this(Collections.emptyList(), newsletters);
    }

    public EditOperationContextImpl() {
        this(false);
    }

    public List<Long> getFolderIds() {
        return Collections.unmodifiableList(folderIds);
    }

    public boolean hasNewsletters() {
        return newsletters;
    }
}
