/*
 * Builds a progress dialog in code: a vertical layout with the message from the arguments above a
 * horizontal bar ranged 0..100. Subclasses change the buttons by overriding createDialog, which
 * gets a builder that already holds the layout. setMessage and setProgress act only after
 * onCreateDialog has made the views; before that they do nothing.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a message and a progress bar (0..100) the work updates.
 */
public class ProgressDialogFragment extends DialogFragment {

	protected static final String EXTRA_MESSAGE = "extra_message";

	private TextView messageView;
	private ProgressBar progressBar;

	public static ProgressDialogFragment newInstance(String message) {
		ProgressDialogFragment dialog = new ProgressDialogFragment();
		dialog.setArguments(createArguments(message));
		return dialog;
	}

	protected static Bundle createArguments(String message) {
		Bundle args = new Bundle();
		args.putString(EXTRA_MESSAGE, message);
		return args;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(requireContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// 24 dp of padding turned into pixels: at density 2.0 that is 48 px on each side.
		int padding = Math.round(24 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		messageView = new TextView(requireContext());
		messageView.setText(requireArguments().getString(EXTRA_MESSAGE));
		progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		layout.addView(messageView);
		layout.addView(progressBar);
		// The view is set before the hook, so any subclass that adds buttons keeps the layout.
		return createDialog(new AlertDialog.Builder(requireContext()).setView(layout));
	}

	protected Dialog createDialog(AlertDialog.Builder builder) {
		return builder.create();
	}

	public boolean isShowing() {
		// False while the fragment has no dialog.
		return getDialog() != null && getDialog().isShowing();
	}

	public boolean isDialogShowing() {
		return isShowing();
	}

	public TextView getMessageView() {
		return messageView;
	}

	public void setMessage(String message) {
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	public void setProgress(int progress) {
		if (progressBar != null) {
			// ProgressBar clamps values outside 0..max, so 150 shows as 100. The bar is made
			// visible on every update.
			progressBar.setProgress(progress);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
