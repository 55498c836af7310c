/*
 * Folder picker for moving mails. The arguments carry everything the later move needs. onCreate
 * registers a folder-loading event with the accessor, onFoldersLoaded filters the result into
 * folders, and showFolders copies folders into the adapter whenever the folders or the dialog
 * appear. A tap takes the folder at the same index and hands over the move dialog that the
 * complete factory builds.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.SingleDetach;
import ru.pelraro.logic.event.EventFactoryImpl;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * Lists the account's folders the mails may be moved to (not their own folder, the excluded one,
 * nor spam, archive or trash where the folder's grants forbid them); the chosen folder is handed to
 * the move dialog of the complete factory, which answers in this dialog's stead.
 */
public class FolderSelectDialog extends AbstractAccessDialogFragment {

	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_EDITOR = "extra_editor";
	private static final String EXTRA_UNDO_FABRIC = "extra_undo_fabric";
	private static final String EXTRA_UNDO_STRINGS = "extra_undo_strings";
	private static final String EXTRA_COMPLETE_FACTORY = "extra_complete_factory";
	private static final String EXTRA_GRANTS = "extra_grants";
	private static final String EXTRA_CURRENT_FOLDER = "extra_current_folder";
	private static final String EXTRA_EXCLUDED_FOLDER = "extra_excluded_folder";

	/**
	 * Kept in the same order as the adapter rows, since a tap's index is used directly on this
	 * list.
	 */
	private final List<MailBoxFolder> folders = new ArrayList<>();
	/**
	 * Null until onCreateDialog, which may run before or after the folders load.
	 */
	private ArrayAdapter<String> adapter;

	public static FolderSelectDialog newInstance(@StringRes int title, EditorFactory editorFactory, UndoListenerFabric undoListenerFabric,
			UndoStringProvider undoStringProvider, WaitForActionDialogComplereFactory completeFactory, Set<GrantsEnum> grants,
			long currentFolderId, long excludedFolderId) {
		Bundle args = new Bundle();
		args.putInt(EXTRA_TITLE, title);
		args.putSerializable(EXTRA_EDITOR, editorFactory);
		args.putSerializable(EXTRA_UNDO_FABRIC, undoListenerFabric);
		args.putSerializable(EXTRA_UNDO_STRINGS, undoStringProvider);
		args.putSerializable(EXTRA_COMPLETE_FACTORY, completeFactory);
		// EnumSet.copyOf rejects an empty collection that is not itself an EnumSet, so an empty
		// set becomes noneOf; either way the stored set is Serializable.
		args.putSerializable(EXTRA_GRANTS, grants.isEmpty() ? EnumSet.noneOf(GrantsEnum.class) : EnumSet.copyOf(grants));
		args.putLong(EXTRA_CURRENT_FOLDER, currentFolderId);
		args.putLong(EXTRA_EXCLUDED_FOLDER, excludedFolderId);
		FolderSelectDialog dialog = new FolderSelectDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered on every creation with the accessor component, which the base dialog keeps
		// over recreation.
		getAccessorComponent().addDetachable(new EventFactoryImpl().createEvent(this, null), new SingleDetach.False());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
		// Fills the rows from folders that are already loaded, since the load may finish before
		// the dialog is built.
		showFolders();
		return new AlertDialog.Builder(requireContext())
				.setTitle(requireArguments().getInt(EXTRA_TITLE))
				.setAdapter(adapter, (dialog, which) -> onFolderSelected(folders.get(which)))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
				.create();
	}

	@Override
	public void onFoldersLoaded(List<MailBoxFolder> loaded) {
		Bundle args = requireArguments();
		@SuppressWarnings("unchecked")
		Set<GrantsEnum> grants = (Set<GrantsEnum>) args.getSerializable(EXTRA_GRANTS);
		// A new load replaces the list rather than adding to it.
		folders.clear();
		for (MailBoxFolder folder : loaded) {
			long id = folder.getId();
			// && binds tighter than ||, so each folder is checked only against its own grant: spam
			// needs MOVE_TO_SPAM, archive needs MOVE_TO_ARCHIVE and trash needs REMOVE.
			boolean forbidden = id == MailBoxFolder.FOLDER_ID_SPAM && !grants.contains(GrantsEnum.MOVE_TO_SPAM)
					|| id == MailBoxFolder.FOLDER_ID_ARCHIVE && !grants.contains(GrantsEnum.MOVE_TO_ARCHIVE)
					|| id == MailBoxFolder.FOLDER_ID_TRASH && !grants.contains(GrantsEnum.REMOVE);
			// Example: without the MOVE_TO_SPAM grant, both the current folder and spam are left
			// out, and every other folder is listed.
			if (id != args.getLong(EXTRA_CURRENT_FOLDER) && id != args.getLong(EXTRA_EXCLUDED_FOLDER) && !forbidden) {
				folders.add(folder);
			}
		}
		showFolders();
	}

	private void showFolders() {
		// Without an adapter, the folders wait in the list until onCreateDialog shows them.
		if (adapter != null) {
			adapter.clear();
			for (MailBoxFolder folder : folders) {
				// A system folder's localized name is preferred; when that is null, the folder's
				// own name is used.
				String name = MailBoxFolder.getName(requireContext(), folder.getId());
				adapter.add(name != null ? name : folder.getName());
			}
		}
	}

	private void onFolderSelected(MailBoxFolder folder) {
		Bundle args = requireArguments();
		WaitForActionDialogComplereFactory factory = (WaitForActionDialogComplereFactory) args.getSerializable(EXTRA_COMPLETE_FACTORY);
		UndoListenerFabric fabric = (UndoListenerFabric) args.getSerializable(EXTRA_UNDO_FABRIC);
		// The undo listener is the one the fabric returns for the destination folder.
		handOver(factory.createMoveCompleteDialog(folder.getId(), (EditorFactory) args.getSerializable(EXTRA_EDITOR),
				(UndoStringProvider) args.getSerializable(EXTRA_UNDO_STRINGS), fabric.getForFolder(folder.getId())));
	}
}
