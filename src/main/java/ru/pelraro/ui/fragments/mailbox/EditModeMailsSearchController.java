package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.logic.cmd.MarkOperation;

/**
 * Edit mode of the search results: found mails come from any folder, so their folder is the one
 * the search is filtered by when there is one; "mark all read" marks the unread mails found.
 */
public class EditModeMailsSearchController extends EditModeController {

    private final MailsAbstractFragment fragment;
    private final FilterFolderProvider folderProvider;

    public EditModeMailsSearchController(MailsAbstractFragment fragment, FilterFolderProvider folderProvider) {
        super(fragment);
        this.fragment = fragment;
        this.folderProvider = folderProvider;
    }

    @Override
    public long getFolderIdForMails(List<String> mailIds) {
        Long folderId = folderProvider.getFolderId();
        return folderId != null ? folderId : super.getFolderIdForMails(mailIds);
    }

    public void markAllRead() {
        fragment.getAbstractDelegate().getActionsHandler()
                .markMails(createEditorFactory(fragment.getUnreadIds()), MarkOperation.UNREAD_UNSET, null);
    }

    public interface FilterFolderProvider {
        @Nullable
        Long getFolderId();
    }
}
