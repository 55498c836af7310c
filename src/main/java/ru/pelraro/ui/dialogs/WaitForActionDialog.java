/*
 * Shows a wait dialog that cannot be dismissed while one edit of mails runs, and the edit is
 * chosen from its arguments. With no mark and NO_FOLDER, the mails go to removeSpamMessages and
 * the dialog finishes at once. Otherwise an EditMailsDbCmd writes a mark bit or the folder column
 * for the given ids. Its future is mapped to store the undo rows and then observed on the main
 * thread. Success leads to onEdited, which refreshes the lists, hands an EditUndo to the undo
 * listener or flushes it, and closes with RESULT_OK.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.j256.ormlite.dao.Dao;
import com.my.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.EditMailsDbCmd;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.TableUndoInfo;
import ru.pelraro.data.cmd.database.UndoEditMailsDbCmd;
import ru.pelraro.data.cmd.database.UndoHolder;
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.reporter.AppReporter;

/**
 * Runs an edit of mails (a move into a folder, a removal or a mark) while it asks to wait, then shows
 * the undo text (with the undo, where its undo listener's screen offers it) and answers RESULT_OK
 * with the editor factory (and the folder of a move); a failed edit answers RESULT_CANCELED.
 */
public class WaitForActionDialog extends AbstractAccessDialogFragment {

	private static final String EXTRA_EDITOR = "editor_factory";
	private static final String EXTRA_FOLDER = "folder_id";
	private static final String EXTRA_MARK = "mark_operation";
	private static final String EXTRA_UNDO_STRINGS = "undo_strings";
	private static final String EXTRA_UNDO_LISTENER = "undo_listener";
	/** The folder of a removal: the mails leave the mailbox. */
	static final long NO_FOLDER = -1L;

	/**
	 * Mark and strings may be null; with null strings no undo text is shown. newInstance always
	 * passes a null mark, so a mark comes only from callers that use these arguments directly.
	 */
	static Bundle createArguments(EditorFactory factory, long folderId, @Nullable MarkOperation mark, UndoStringProvider strings) {
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_EDITOR, factory);
		args.putLong(EXTRA_FOLDER, folderId);
		args.putSerializable(EXTRA_MARK, mark);
		args.putSerializable(EXTRA_UNDO_STRINGS, strings);
		return args;
	}

	static WaitForActionDialog newInstance(EditorFactory factory, long folderId, UndoStringProvider strings,
			@Nullable UndoPreparedListener undoListener) {
		WaitForActionDialog dialog = new WaitForActionDialog();
		Bundle args = createArguments(factory, folderId, null, strings);
		args.putSerializable(EXTRA_UNDO_LISTENER, undoListener);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back cannot dismiss the dialog, so it ends only through finishWithResult.
		setCancelable(false);
		// kept over a turn of the screen, so that the running edit's answer reaches the dialog shown
		setRetainInstance(true);
		// A fragment restored from saved state does not start the edit again.
		if (savedInstanceState == null) {
			runEdit();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext()).setMessage(R.string.wait_for_action).create();
	}

	private EditorFactory getEditorFactory() {
		return (EditorFactory) requireArguments().getSerializable(EXTRA_EDITOR);
	}

	private void runEdit() {
		Context context = requireContext().getApplicationContext();
		CommonDataManager dataManager = CommonDataManager.getInstance(context);
		EditorFactory factory = getEditorFactory();
		// With a thread factory, the ids are thread ids. removeSpamMessages takes them as its
		// second list; otherwise they go in the first.
		boolean threads = factory instanceof EditorFactory.ThreadEditorFactory;
		List<String> ids = factory.getMailsIds();
		long folderId = requireArguments().getLong(EXTRA_FOLDER);
		MarkOperation mark = (MarkOperation) requireArguments().getSerializable(EXTRA_MARK);
		if (mark == null && folderId == NO_FOLDER) {
			dataManager.removeSpamMessages(threads ? Collections.emptyList() : ids, threads ? ids : Collections.emptyList(), false);
			// A removal has nothing to undo, so onEdited gets a null undoable.
			onEdited(dataManager, null);
			return;
		}
		String login = dataManager.getMailboxContext().getProfile().getLogin();
		long[] folderIds = factory.getOperationContext().getFolderIds();
		// A mark with bit index 0 writes "is_new"; any other index writes "is_flagged". The mask
		// is 1 << index, so index 0 gives 1 and index 3 gives 8. A move writes folderId into
		// mFolder with the folder bit's mask.
		EditMailsDbCmd command = mark != null
				? new EditMailsDbCmd(context, login, ids, threads, folderIds, mark.getBitIndex() == 0 ? "is_new" : "is_flagged",
						mark.getOperationResult(), 1 << mark.getBitIndex())
				: new EditMailsDbCmd(context, login, ids, threads, folderIds, "mFolder", folderId, 1 << SyncLocalChangesCommand.FOLDER_BIT_INDEX);
		UndoHolderContainer undoHolders = new UndoHolderContainer(context);
		dataManager.executeForResult(command).getFuture().map(response -> {
			// the mails' rows as they were before go to the undo holder on the database's thread
			undoHolders.applyUndoInfos(response);
			return response;
		}).observe(Schedulers.mainThread(), new ObservableFuture.Observer<Object>() {
			@Override
			public void onDone(Object result) {
				// This check comes before the status check.
				if (!isAdded()) {
					// no screen offers the undo: the edit stands
					new EditUndo(context, dataManager, command, undoHolders).flush();
					return;
				}
				if (DatabaseCommandBase.statusOK(result)) {
					onEdited(dataManager, new EditUndo(context, dataManager, command, undoHolders));
				} else {
					finishWithResult(Activity.RESULT_CANCELED, null);
				}
			}

			@Override
			public void onError(Exception exception) {
				// Once the dialog is detached, a failure is dropped without a result.
				if (isAdded()) {
					finishWithResult(Activity.RESULT_CANCELED, null);
				}
			}

			@Override
			public void onCancelled() {
				// onError does not read its argument, so a cancel ends exactly like a failure.
				onError(null);
			}
		});
	}

	private void onEdited(CommonDataManager dataManager, @Nullable Undoable undoable) {
		EditorFactory factory = getEditorFactory();
		long folderId = requireArguments().getLong(EXTRA_FOLDER);
		// Called with the factory's ids before the lists are told to reload.
		dataManager.markMessages(factory.getMailsIds());
		// the lists show a move or a mark at once (a removal, once the device has removed the mails)
		dataManager.notifyResourceChanged(MailMessage.getContentUri(dataManager.getMailboxContext().getProfile().getLogin()));
		String undoText = getUndoText(folderId, (MarkOperation) requireArguments().getSerializable(EXTRA_MARK));
		UndoPreparedListener undoListener = (UndoPreparedListener) requireArguments().getSerializable(EXTRA_UNDO_LISTENER);
		// The dialog takes over the undo when there is no undoable (a removal), when there is no
		// listener, or when the listener returns false. It then flushes the undo rows and shows
		// the text itself, if there is one.
		if (undoable == null || undoListener == null || !undoListener.onUndoPrepared(requireActivity(), undoable, undoText)) {
			if (undoable != null) {
				undoable.flush();
			}
			if (undoText != null) {
				AppReporter.from(requireContext()).report().text(undoText).show();
			}
		}
		// A move's folder goes under two keys. Any folderId other than NO_FOLDER is added, even
		// for a mark.
		Intent data = new Intent().putExtra(EXTRA_EDITOR, factory);
		if (folderId != NO_FOLDER) {
			data.putExtra(EXTRA_FOLDER, folderId).putExtra("extra_folder_to", folderId);
		}
		finishWithResult(Activity.RESULT_OK, data);
	}

	@Nullable
	private String getUndoText(long folderId, @Nullable MarkOperation mark) {
		UndoStringProvider strings = (UndoStringProvider) requireArguments().getSerializable(EXTRA_UNDO_STRINGS);
		Context context = requireContext();
		if (strings == null) {
			return null;
		} else if (mark != null) {
			switch (mark) {
				case UNREAD_SET:
					return strings.getUnreadMessage(context);
				case UNREAD_UNSET:
					return strings.getReadMessage(context);
				case FLAG_SET:
					return strings.getFlagMessage(context);
				default:
					return strings.getUnflagMessage(context);
			}
		} else if (folderId == NO_FOLDER) {
			return strings.getDeletedMessages(context);
		} else if (folderId == MailBoxFolder.FOLDER_ID_TRASH) {
			return strings.getMoveToTrashMessage(context);
		} else if (folderId == MailBoxFolder.FOLDER_ID_ARCHIVE) {
			return strings.getArchiveMessage(context);
		} else if (folderId == MailBoxFolder.FOLDER_ID_SPAM) {
			return strings.getSpamMessage(context);
		}
		MailBoxFolder folder = CommonDataManager.getInstance(context).getFoldersRepository().getFolder(new AccessCallBackHolder(null, null), folderId);
		String name = folder != null ? folder.getName(context) : MailBoxFolder.getName(context, folderId);
		return strings.getMoveToFolderMessage(context, name != null ? name : String.valueOf(folderId));
	}

	/**
	 * An edit whose mails' rows as they were the persistent undo holder keeps: undo puts them back
	 * and the lists read their rows again; flush drops them, and the edit stands, to reach the server
	 * with the next sync.
	 */
	private static class EditUndo implements Undoable {

		private final Context context;
		private final CommonDataManager dataManager;
		private final EditMailsDbCmd edit;
		private final UndoHolderContainer undoHolders;

		EditUndo(Context context, CommonDataManager dataManager, EditMailsDbCmd edit, UndoHolderContainer undoHolders) {
			this.context = context;
			this.dataManager = dataManager;
			this.edit = edit;
			this.undoHolders = undoHolders;
		}

		@Override
		public void undo() {
			// The undo command gets the edit and the holder cast to PersistentUndoHolder. On
			// completion, the URI built from the edit's params is notified so the lists reload.
			dataManager.executeCommandWithCallback(new UndoEditMailsDbCmd(context, edit, (PersistentUndoHolder) undoHolders.getUndoHolder()),
					command -> dataManager.notifyResourceChanged(MailMessage.getContentUri(edit.getParams())));
		}

		@Override
		public void flush() {
			dataManager.executeForResult(new DatabaseCommandBase<Void, UndoOperation, Integer>(context, UndoOperation.class, null) {
				@Override
				public AsyncDbHandler.CommonResponse<UndoOperation, Integer> request(Dao<UndoOperation, Integer> dao) {
					// Walks every record of the iterator opened with true, only counting them; the
					// count becomes the command's response.
					UndoHolder.CloseableIterator<TableUndoInfo> records = undoHolders.getUndoHolder().getIterator(true);
					int dropped = 0;
					while (records.hasNext()) {
						records.next();
						dropped++;
					}
					records.close();
					return new AsyncDbHandler.CommonResponse<>(dropped);
				}
			});
		}
	}
}
