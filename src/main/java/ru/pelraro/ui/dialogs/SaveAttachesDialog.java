/*
 * A cancelable progress dialog whose message gets one more line, naming the save limit, when the
 * limit is positive.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import com.my.mail.R;

/**
 * The progress of saving all of a letter's attachments, telling how many at most are saved.
 */
public class SaveAttachesDialog extends ProgressCancelableDialog {

	public static SaveAttachesDialog newInstance(String title, int autosaveLimit) {
		SaveAttachesDialog dialog = new SaveAttachesDialog();
		Bundle args = createArguments(title);
		dialog.setArguments(args);
		dialog.autosaveLimit = autosaveLimit;
		return dialog;
	}

	private int autosaveLimit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation: a recreated fragment gets back arguments that already hold the
		// extra line. A limit of 0 or less adds nothing. This runs before onCreateDialog, which
		// reads the message from the same arguments.
		if (savedInstanceState == null && autosaveLimit > 0) {
			requireArguments().putString(EXTRA_MESSAGE, requireArguments().getString(EXTRA_MESSAGE)
					+ "\n" + getString(R.string.save_attaches_limit, autosaveLimit));
		}
	}
}
