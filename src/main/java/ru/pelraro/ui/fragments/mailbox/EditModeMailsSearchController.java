/*
 * Builds edit controllers for search results, where found mails can sit in different folders. The
 * subclass returned by create picks the folder for a set of mails: the search's filter folder
 * first, then the folder of the first matching mail in the adapter, then the folder passed to
 * create. markAllRead builds an editor from the fragment's unread ids and sends it to the
 * fragment's actions handler.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

/**
 * Edit mode of the search results: found mails come from any folder, so a mail's folder is the
 * one the search is filtered by, else the folder the mail was found in.
 */
public class EditModeMailsSearchController {

    private final MailsAbstractFragment fragment;
    private final FilterFolderProvider folderProvider;

    public EditModeMailsSearchController(MailsAbstractFragment fragment, FilterFolderProvider folderProvider) {
        this.fragment = fragment;
        this.folderProvider = folderProvider;
    }

    public EditModeController create(BaseMailMessagesAdapter<?> adapter, long folderId) {
        return new EditModeController(adapter, folderId) {
            @Override
            public long getFolderIdForMails(List<String> mailIds) {
                // A filter folder wins even when the mails themselves lie in other folders.
                Long filterFolderId = folderProvider.getFolderId();
                if (filterFolderId != null) {
                    return filterFolderId;
                }
                // The scan follows adapter order and skips thread rows. The first listed mail
                // whose id is among mailIds decides, so for ids in folders 5 and 7 the one listed
                // first wins.
                for (MailListItem<?> item : adapter.getItems()) {
                    if (item instanceof MailMessage && mailIds.contains(((MailMessage) item).getId())) {
                        return ((MailMessage) item).getFolderId();
                    }
                }
                // With no filter and no matching mail, this returns the folderId passed to create.
                return super.getFolderIdForMails(mailIds);
            }
        };
    }

    /** Marks the unread mails found as read. */
    public void markAllRead(EditModeController controller) {
        // createEditorFactory also resets the controller's threadsEdited from these ids.
        // UNREAD_UNSET clears the unread mark, and no completion callback is passed.
        fragment.getAbstractDelegate().getActionsHandler()
                .markMails(controller.createEditorFactory(fragment.getUnreadIds()), MarkOperation.UNREAD_UNSET, null);
    }

    /**
     * A null return means the search is not filtered by folder.
     */
    public interface FilterFolderProvider {
        @Nullable
        Long getFolderId();
    }
}
