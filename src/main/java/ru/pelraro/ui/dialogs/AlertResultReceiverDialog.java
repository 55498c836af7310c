/*
 * Confirmation dialog that reports its outcome through ResultReceiverDialog's sendResult.
 * Subclasses supply the texts through createArguments and may override onConfirmed, onCancelled
 * and shouldCloseOnConfirm to change what each button does.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A confirmation dialog from the title, message and button texts in its arguments; confirming
 * answers RESULT_OK, cancelling RESULT_CANCELED.
 */
public class AlertResultReceiverDialog extends ResultReceiverDialog {

	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_MESSAGE = "extra_message";
	private static final String EXTRA_POSITIVE = "extra_positive";
	private static final String EXTRA_NEGATIVE = "extra_negative";

	/**
	 * All four are string resource ids kept in the arguments, so a recreated dialog can read them
	 * again.
	 */
	protected static Bundle createArguments(@StringRes int title, @StringRes int message,
			@StringRes int positive, @StringRes int negative) {
		Bundle args = new Bundle();
		args.putInt(EXTRA_TITLE, title);
		args.putInt(EXTRA_MESSAGE, message);
		args.putInt(EXTRA_POSITIVE, positive);
		args.putInt(EXTRA_NEGATIVE, negative);
		return args;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = requireArguments();
		// The positive listener is null here because it is replaced once the dialog is shown; a
		// listener given to the builder would always dismiss the dialog.
		final AlertDialog dialog = new AlertDialog.Builder(requireContext())
				.setTitle(args.getInt(EXTRA_TITLE))
				.setMessage(args.getInt(EXTRA_MESSAGE))
				.setPositiveButton(args.getInt(EXTRA_POSITIVE), null)
				.setNegativeButton(args.getInt(EXTRA_NEGATIVE), (d, which) -> d.cancel())
				.create();
		// The positive button closes the dialog only when shouldCloseOnConfirm allows it.
		dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
			onConfirmed();
			if (shouldCloseOnConfirm()) {
				// dismissAllowingStateLoss still closes the dialog after its state has been saved.
				dismissAllowingStateLoss();
			}
		}));
		return dialog;
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		// The negative button calls cancel, so it ends up here too, just like back or a tap
		// outside.
		onCancelled();
	}

	protected void onCancelled() {
		sendResult(Activity.RESULT_CANCELED, null);
	}

	protected void onConfirmed() {
		sendResult(Activity.RESULT_OK, null);
	}

	protected boolean shouldCloseOnConfirm() {
		return true;
	}
}
