/*
 * Thin wrapper over the AppCompat alert dialog. The Builder forwards each setter to an AppCompat
 * builder and returns itself for chaining. create wraps the built dialog, and the builder's show
 * creates and shows in one step. getDialog exposes the underlying dialog for listeners or
 * dismissing.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import androidx.annotation.StringRes;

/**
 * The app's alert dialog, built over the AppCompat one.
 */
public class AlertDialog {

	private final androidx.appcompat.app.AlertDialog dialog;

	/**
	 * Private, so instances come only from Builder.create.
	 */
	private AlertDialog(androidx.appcompat.app.AlertDialog dialog) {
		this.dialog = dialog;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void show() {
		dialog.show();
	}

	public static class Builder {

		private final androidx.appcompat.app.AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		}

		public Builder setTitle(@StringRes int title) {
			builder.setTitle(title);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		/**
		 * setItems and setAdapter both fill the dialog's list, and the listener is told the
		 * position that was picked.
		 */
		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			builder.setItems(items, listener);
			return this;
		}

		public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			builder.setAdapter(adapter, listener);
			return this;
		}

		public AlertDialog create() {
			return new AlertDialog(builder.create());
		}

		/**
		 * Each call builds a new dialog, so calling show twice opens two dialogs.
		 */
		public AlertDialog show() {
			AlertDialog alertDialog = create();
			alertDialog.show();
			return alertDialog;
		}
	}
}
