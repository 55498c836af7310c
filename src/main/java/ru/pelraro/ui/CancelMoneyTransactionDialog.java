/*
 * Confirmation dialog for cancelling a money transaction; the transaction id and message type are
 * stored in its arguments. Showing, cancelling and confirming each send a moneyTransferCompose
 * analytics event tagged with the message type. Confirming asks CommonDataManager to cancel the
 * attached money and returns RESULT_OK with the id.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;

public class CancelMoneyTransactionDialog extends AlertResultReceiverDialog {

	public static AlertResultReceiverDialog newInstance(String id, String messageType) {
		AlertResultReceiverDialog dialog = new CancelMoneyTransactionDialog();
		Bundle args = createArguments(R.string.cancel_transaction_title, R.string.cancel_transaction_text, R.string.delete, com.vk.qr.R.string.cancel);
		args.putString("extra_tr_id", id);
		args.putString("extra_message_type", messageType);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionAttempt", getMessageType());
		return dialog;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionCanceled", getMessageType());
	}

	@Override
	protected void onConfirmed() {
		// The id is read back from the arguments and sent in the result intent under the same key
		// it was stored with.
		final String id = getArguments().getString("extra_tr_id");
		CommonDataManager.getInstance(getContext()).cancelAttachMoney(id, null);
		finishWithResult(Activity.RESULT_OK, new Intent().putExtra("extra_tr_id", id));
		// The confirmation event is logged after the result has been delivered.
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionConfirmed", getMessageType());
	}

	@Keep
	private String getMessageType() {
		return getArguments().getString("extra_message_type");
	}

	@Override
	protected boolean shouldCloseOnConfirm() {
		return false;
	}
}
