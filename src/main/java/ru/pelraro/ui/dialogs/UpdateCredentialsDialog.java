/*
 * Three buttons each answer RESULT_OK with an UpdateCredentialsActions value. Back or a touch
 * outside answers RESULT_CANCELED with no data. The login in the arguments is the only state, and
 * it becomes the title.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Tells that an account's sign-in is no longer valid and asks to sign in again or to disconnect
 * the account; the choice comes back in "extra_item_click_action".
 */
public class UpdateCredentialsDialog extends ResultReceiverDialog {

	public enum UpdateCredentialsActions {
		SIGN_IN, DISCONNECT, CANCEL
	}

	private static final String EXTRA_LOGIN = "extra_login";
	private static final String EXTRA_ACTION = "extra_item_click_action";

	/**
	 * Only the profile's login goes into the arguments, so the dialog can be recreated without the
	 * profile.
	 */
	public static UpdateCredentialsDialog newInstance(Context context, MailboxProfile profile) {
		UpdateCredentialsDialog dialog = new UpdateCredentialsDialog();
		Bundle args = new Bundle();
		args.putString(EXTRA_LOGIN, profile.getLogin());
		dialog.setArguments(args);
		return dialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Every button ends in choose, so pressing Cancel gives RESULT_OK with CANCEL. A cancel of
		// the dialog itself gives RESULT_CANCELED instead.
		return new AlertDialog.Builder(requireContext())
				.setTitle(requireArguments().getString(EXTRA_LOGIN))
				.setMessage(R.string.update_credentials_message)
				.setPositiveButton(R.string.update_credentials_sign_in, (d, w) -> choose(UpdateCredentialsActions.SIGN_IN))
				.setNeutralButton(R.string.update_credentials_disconnect, (d, w) -> choose(UpdateCredentialsActions.DISCONNECT))
				.setNegativeButton(android.R.string.cancel, (d, w) -> choose(UpdateCredentialsActions.CANCEL))
				.create();
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		// A cancel already closes the dialog, so only the result is sent, with null data.
		sendResult(Activity.RESULT_CANCELED, null);
	}

	private void choose(UpdateCredentialsActions action) {
		// The enum is Serializable, so receivers read it back with getSerializableExtra under
		// "extra_item_click_action".
		finishWithResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ACTION, action));
	}
}
