/*
 * An alert dialog whose title and message come from its arguments and whose operation lives only
 * in a field. OK runs that operation with the parent fragment manager and this dialog's request
 * code. Cancel, or any other cancellation, goes through onCancel, which reports RESULT_CANCELED.
 * newInstance is the only place the operation is set.
 */
package ru.pelraro.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import ru.pelraro.logic.content.impl.EditMailsOperation;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

/**
 * Asks with the given title and message before an edit operation on mails runs; confirmed, the
 * operation runs under this dialog's request code and its own dialog answers.
 */
public class OperationConfirmDialog extends AbstractAccessDialogFragment {

	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_MESSAGE = "extra_message";

	/** Not kept over recreation: a recreated dialog without it closes. */
	private EditMailsOperation operation;

	public static OperationConfirmDialog newInstance(EditMailsOperation operation, String title, String message) {
		Bundle args = new Bundle();
		args.putString(EXTRA_TITLE, title);
		args.putString(EXTRA_MESSAGE, message);
		OperationConfirmDialog dialog = new OperationConfirmDialog();
		dialog.setArguments(args);
		// Set directly on the instance, outside the bundle, which is why only a freshly built
		// dialog has it.
		dialog.operation = operation;
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (operation == null) {
			// Allows the dismissal even if the host's state has already been saved.
			dismissAllowingStateLoss();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(requireArguments().getString(EXTRA_TITLE))
				.setMessage(requireArguments().getString(EXTRA_MESSAGE))
				.setPositiveButton(android.R.string.ok, (dialog, which) -> operation.run(getParentFragmentManager(), getRequestCode()))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
				.create();
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		// The confirm button sends no result from here; only cancellation answers from this
		// dialog.
		sendResult(Activity.RESULT_CANCELED, null);
	}
}
