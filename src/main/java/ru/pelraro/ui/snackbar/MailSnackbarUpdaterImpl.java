/*
 * Differs from its base updater only in the layout it inflates, which getLayoutId supplies.
 */
package ru.pelraro.ui.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.my.mail.R;

import ru.pelraro.snackbar.SnackbarUpdaterImpl;

/**
 * Shows the app's snack bars in the mail snack bar layout.
 */
public class MailSnackbarUpdaterImpl extends SnackbarUpdaterImpl {

	public MailSnackbarUpdaterImpl(ViewGroup container, LayoutInflater inflater, Context context) {
		// The short constructor passes View.NO_ID as the anchor id.
		this(container, inflater, context, View.NO_ID);
	}

	public MailSnackbarUpdaterImpl(ViewGroup container, LayoutInflater inflater, Context context, int anchorId) {
		super(container, inflater, context, anchorId);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mail_snackbar;
	}
}
