/*
 * Links a screen's listener to the shared SendMessageProgressReceiver between attach and detach,
 * and turns a logout status into a snack bar naming the account; callers pair each attach with a
 * detach.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import com.my.mail.R;

import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.utils.Locator;

/**
 * Tells the visible screen, in a snack bar, of the sending progress it hears while attached.
 */
public class SendingMessageSnackBarUpdater {

	private final Context context;
	private final SnackbarUpdater snackbarUpdater;
	private ProgressListener<SendMessageProgressDetachableStatus> listener;

	public SendingMessageSnackBarUpdater(Context context, SnackbarUpdater snackbarUpdater) {
		// The application context is kept, so this object never holds on to a screen's context.
		this.context = context.getApplicationContext();
		this.snackbarUpdater = snackbarUpdater;
	}

	public void attach(ProgressListener<SendMessageProgressDetachableStatus> listener) {
		this.listener = listener;
		Locator.from(context).locate(SendMessageProgressReceiver.class).addListener(listener);
	}

	public void detach() {
		// Does nothing when no listener is attached, so a second detach has no effect.
		if (listener != null) {
			Locator.from(context).locate(SendMessageProgressReceiver.class).removeListener(listener);
			listener = null;
		}
	}

	public void onProgressUpdated(SendMessageProgressDetachableStatus status) {
		// Only LOGOUT statuses show a snack bar; every other notification type is ignored.
		if (status.getNotificationType() == NotificationType.LOGOUT) {
			snackbarUpdater.showSnackbar(new SnackbarParams()
					.message(context.getString(R.string.sending_stopped_logout, status.getLogin())));
		}
	}
}
