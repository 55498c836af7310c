/*
 * Drives the edit-mode toolbar of a mail list. It inflates the menu, keeps the select-all check in
 * sync with the adapter, and maps each action to a handler call. Before dispatching, it turns the
 * adapter's selected ids into an EditorFactory over either threads or mails. createEditorFactory
 * records which of the two it built, and getUndoStringProvider reads that field, so the editor
 * must be built before the undo text is chosen. Subclasses can override getFolderIdForMails, as
 * the search controller does.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

/**
 * The toolbar of a mail list in edit mode: its menu acts on the selected mails of the folder and on
 * every mail of the selected threads.
 */
public class EditModeController {

    /** Runs the edit operations on mails. */
    public interface ActionsHandler {
        void moveMailsToTrash(List<String> threadIds, long folderId, EditorFactory editor, UndoStringProvider message);

        void archiveMails(EditorFactory editor, UndoStringProvider message, long folderId);

        void deleteMails(EditorFactory editor, UndoStringProvider message);

        void spamMails(EditorFactory editor, UndoStringProvider message);

        void unspamMails(EditorFactory editor, UndoStringProvider message);

        void moveMails(long folderId, EditorFactory editor, UndoStringProvider message);

        /**
         * A null callback is allowed, as markAllRead in the search controller passes.
         */
        void markMails(EditorFactory editor, MarkOperation operation, @Nullable OnCommandCompleted callback);
    }

    private final BaseMailMessagesAdapter<?> adapter;
    private final long folderId;
    /**
     * The menu is null before createOptionsMenu and after hideMenu, so calling hideMenu twice
     * removes nothing the second time.
     */
    private Menu menu;
    /** The last editor made edits threads. */
    private boolean threadsEdited;

    public EditModeController(BaseMailMessagesAdapter<?> adapter, long folderId) {
        this.adapter = adapter;
        this.folderId = folderId;
    }

    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mails_edit_mode, menu);
        // Kept so that hideMenu can remove items from this menu later.
        this.menu = menu;
    }

    public void hideMenu() {
        if (menu != null) {
            // Only these four items are removed, and other items from mails_edit_mode stay.
            // Dropping the reference lets createOptionsMenu attach a fresh menu afterwards.
            menu.removeItem(R.id.toolbar_action_select_all);
            menu.removeItem(R.id.toolbar_action_delete);
            menu.removeItem(R.id.toolbar_action_archive);
            menu.removeItem(R.id.toolbar_action_spam);
            menu = null;
        }
    }

    public void prepareOptionsMenu(Menu menu) {
        // This works on the menu passed in rather than the stored one, and a removed select-all
        // item is found as null and skipped.
        MenuItem selectAll = menu.findItem(R.id.toolbar_action_select_all);
        if (selectAll != null) {
            selectAll.setChecked(adapter.isSelectAllChecked());
        }
    }

    /** @return whether the item was an edit mode action; an action ends edit mode. */
    public boolean handleMenuItem(MenuItem item, ActionsHandler handler) {
        int id = item.getItemId();
        if (id == R.id.toolbar_action_select_all) {
            // Select-all toggles and returns before any editor is built, so it leaves edit mode
            // running and threadsEdited unchanged.
            if (adapter.isSelectAllChecked()) {
                adapter.unselectAll();
            } else {
                adapter.selectAll();
            }
            return true;
        }
        // This has to come before getUndoStringProvider, because building the editor sets
        // threadsEdited, which decides whether the undo text speaks of threads or mails.
        EditorFactory editor = createEditorFactory(adapter.getSelectedIds());
        UndoStringProvider message = getUndoStringProvider(editor.getCount());
        // The trash folder deletes for good, while any other folder moves the selection to trash.
        // For example, in the inbox the delete action calls moveMailsToTrash.
        if (id == R.id.toolbar_action_delete && FolderMatcher.isTrash(folderId)) {
            handler.deleteMails(editor, message);
        } else if (id == R.id.toolbar_action_delete) {
            handler.moveMailsToTrash(editor.getMailsIds(), folderId, editor, message);
        } else if (id == R.id.toolbar_action_archive) {
            handler.archiveMails(editor, message, folderId);
        } else if (id == R.id.toolbar_action_spam) {
            handler.spamMails(editor, message);
        } else {
            // Unrecognised items return false without touching the selection, although the editor
            // and threadsEdited have already been updated.
            return false;
        }
        // Runs after dispatch, once the editor has been built from the ids, for every handled
        // action except select-all.
        adapter.unselectAll();
        return true;
    }

    /**
     * The editor of the rows given by their ids: of their threads where one is a thread row (a mail's row,
     * the only mail of its thread in the folder, gives its mail's thread), else of their mails.
     */
    public EditorFactory createEditorFactory(List<String> mailIds) {
        EditOperationContextImpl operationContext = new EditOperationContextImpl(new long[]{folderId}, false);
        // Only the ids whose adapter items are thread rows are returned, and an empty list means
        // the selection holds mails only.
        List<MailThreadRepresentation> threads = adapter.findItemsByIds(MailThreadRepresentation.class, mailIds);
        threadsEdited = !threads.isEmpty();
        if (!threadsEdited) {
            // With no thread rows, the given mail ids are used as they are. For example, ["a","b"]
            // edits mails a and b.
            return new EditorFactory.MailsEditorFactory(mailIds, operationContext);
        }
        // Thread rows contribute their own ids first, then each selected mail row adds its mail's
        // thread id. No duplicates are removed, so a mail in an already selected thread adds that
        // thread id a second time.
        List<String> threadIds = new ArrayList<>();
        for (MailThreadRepresentation thread : threads) {
            threadIds.add(thread.getMailThreadId());
        }
        for (MailMessage mail : adapter.findItemsByIds(MailMessage.class, mailIds)) {
            threadIds.add(mail.getMailThreadId());
        }
        return new EditorFactory.ThreadEditorFactory(threadIds, operationContext);
    }

    /** The texts of the items that the last editor was made for: threads or mails. */
    public UndoStringProvider getUndoStringProvider(int count) {
        // For example, count 3 after a thread selection gives ThreadsUndoStringProvider(3), and
        // after a mail-only selection gives MailsUndoStringProvider(3).
        return threadsEdited ? new ThreadsUndoStringProvider(count) : new MailsUndoStringProvider(count);
    }

    /** The folder the mails are in. */
    public long getFolderIdForMails(List<String> mailIds) {
        // The base version ignores the ids and always returns the controller's folder.
        return folderId;
    }
}
