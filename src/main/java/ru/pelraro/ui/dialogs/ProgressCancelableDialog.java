/*
 * Adds a Cancel button to the progress dialog and passes any cancel of the dialog on to the task
 * given through setCancelableTask.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import ru.pelraro.mailbox.cmd.Cancelable;

/**
 * A progress dialog whose Cancel button (or back) cancels the task it shows.
 */
public class ProgressCancelableDialog extends ProgressDialogFragment {

	private Cancelable cancelableTask;

	public void setCancelableTask(Cancelable cancelableTask) {
		this.cancelableTask = cancelableTask;
	}

	@Override
	protected Dialog createDialog(AlertDialog.Builder builder) {
		// The button calls cancel() rather than dismiss(), so a click goes through onCancel, as
		// back does, and stops the task.
		return builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel()).create();
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		// With no task set yet, a cancel only closes the dialog.
		if (cancelableTask != null) {
			cancelableTask.cancel();
		}
	}
}
