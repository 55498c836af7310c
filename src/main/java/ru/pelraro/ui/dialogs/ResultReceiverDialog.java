/*
 * Base for dialogs that answer with a result. The request code lives in the arguments, so it
 * survives recreation, while the target link uses the fragment's target request code. sendResult
 * prefers the target fragment and falls back to the activity. finishWithResult sends and then
 * dismisses, and handOver passes both routing details on to a follow-up dialog.
 */
package ru.pelraro.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/**
 * A dialog that answers with a result: to its target fragment as an activity result, else to a
 * host activity that is a DialogResultReceiver, under the dialog's request code.
 */
public class ResultReceiverDialog extends DialogFragment {

	private static final String EXTRA_REQUEST_CODE = "extra_request_code";

	public interface DialogResultReceiver {
		void onDialogResult(RequestCode requestCode, int resultCode, Intent data);
	}

	private Bundle getArgs() {
		// Arguments are made on demand, so setRequestCode works on a dialog built without any. A
		// later setArguments replaces the bundle and the code with it.
		if (getArguments() == null) {
			setArguments(new Bundle());
		}
		return getArguments();
	}

	public void setRequestCode(RequestCode requestCode) {
		getArgs().putSerializable(EXTRA_REQUEST_CODE, requestCode);
	}

	public RequestCode getRequestCode() {
		// Null when no code was ever set.
		return (RequestCode) getArgs().getSerializable(EXTRA_REQUEST_CODE);
	}

	/** The fragment gets the result in onActivityResult under requestCode's id. */
	public void setTarget(Fragment fragment, RequestCode requestCode) {
		setRequestCode(requestCode);
		setTargetFragment(fragment, requestCode.id());
	}

	public void setResultReceiver(Fragment fragment, RequestCode requestCode) {
		setTarget(fragment, requestCode);
	}

	protected void sendResult(int resultCode, Intent data) {
		Fragment target = getTargetFragment();
		// With neither a target nor a receiving activity, the result is dropped without notice.
		if (target != null) {
			target.onActivityResult(getTargetRequestCode(), resultCode, data);
		} else if (getActivity() instanceof DialogResultReceiver) {
			((DialogResultReceiver) getActivity()).onDialogResult(getRequestCode(), resultCode, data);
		}
	}

	protected void finishWithResult(int resultCode, Intent data) {
		sendResult(resultCode, data);
		// The state-loss variant still closes the dialog when the result comes after the activity
		// saved its state.
		dismissAllowingStateLoss();
	}

	/** Shows the dialog that carries on this one's work, answering to the same receiver, and closes this one. */
	protected void handOver(ResultReceiverDialog next) {
		next.setRequestCode(getRequestCode());
		// The activity fallback needs only the request code, so the target is copied just when one
		// exists.
		if (getTargetFragment() != null) {
			next.setTargetFragment(getTargetFragment(), getTargetRequestCode());
		}
		// Tagged by class name. commitAllowingStateLoss lets the hand-over run even after state
		// was saved.
		getParentFragmentManager().beginTransaction().add(next, next.getClass().getSimpleName()).commitAllowingStateLoss();
		dismissAllowingStateLoss();
	}
}
