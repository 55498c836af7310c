/*
 * Each show call builds a new dialog on the given activity. The positive button sends a view
 * intent for the WebView package's store link. When no app can open that link, the
 * ActivityNotFoundException is caught and the dialog just closes; cancel closes it with no action.
 */
package ru.pelraro.utils.safeutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

/**
 * Asks the user to update the system WebView, opening its store page on agreement.
 */
public class WebViewUpdateDialogCreator {

	public void show(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.webview_update_message)
				.setPositiveButton(R.string.webview_update_button, (dialog, which) -> {
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.google.android.webview")));
					} catch (ActivityNotFoundException e) {
						dialog.dismiss();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
