/*
 * The progress bar is built in the constructor with the dialog's own context and default style. No
 * title or buttons are set, so showing and dismissing stay with the caller.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog holding only a spinning progress bar; it is dismissed when the work ends.
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
