/*
 * Runs a cloud upload through an access event. onCreate queues a SaveToCloudEvent bound to the
 * fragment, and its access call reads the attachments and folder from the arguments and asks the
 * data manager to upload them. The listener the event hands out maps success, a full cloud and
 * other errors to onSaved or onFailed. Those show a toast where needed and answer through
 * finishWithResult. Subclasses only supply the arguments through createArguments.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;

/**
 * Shows the progress of saving attachments into a folder of the account's cloud while the data
 * manager uploads them. Success answers RESULT_OK with the cloud path; a failure answers
 * RESULT_CANCELED, with "retry" set when trying again may help (not when the cloud is full).
 */
public abstract class SaveToCloudBaseProgress extends AbstractAccessDialogFragment {

	protected static final String EXTRA_MESSAGE = "extra_message";
	protected static final String EXTRA_ATTACHES = "extra_attaches";
	protected static final String EXTRA_FOLDER = "extra_folder";

	protected static Bundle createArguments(String message, Collection<Attach> attaches, String folder) {
		Bundle args = new Bundle();
		args.putString(EXTRA_MESSAGE, message);
		// Copied into an ArrayList because a Bundle stores parcelable lists only as ArrayList.
		args.putParcelableArrayList(EXTRA_ATTACHES, new ArrayList<>(attaches));
		args.putString(EXTRA_FOLDER, folder);
		return args;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not cancelable, so back cannot close the dialog before the upload reports.
		setCancelable(false);
		// On recreation savedInstanceState is non-null, so the upload is not queued a second time.
		if (savedInstanceState == null) {
			getAccessorComponent().execute(new SaveToCloudEvent(this));
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// No buttons: the message stays until a result closes the dialog.
		return new AlertDialog.Builder(requireContext())
				.setMessage(requireArguments().getString(EXTRA_MESSAGE))
				.create();
	}

	Collection<Attach> getAttaches() {
		return requireArguments().getParcelableArrayList(EXTRA_ATTACHES);
	}

	String getFolder() {
		return requireArguments().getString(EXTRA_FOLDER);
	}

	void onSaved(String cloudPath) {
		Toast.makeText(requireContext(), getString(R.string.save_to_cloud_done, cloudPath), Toast.LENGTH_SHORT).show();
		// The receiver finds the saved path under "cloud_path" in the result data.
		finishWithResult(Activity.RESULT_OK, new Intent().putExtra("cloud_path", cloudPath));
	}

	void onFailed(boolean retry) {
		// A full cloud gets its own long toast. Other failures answer without one and leave the
		// choice to retry to the receiver, through the "retry" flag.
		if (!retry) {
			Toast.makeText(requireContext(), R.string.save_to_cloud_full, Toast.LENGTH_LONG).show();
		}
		finishWithResult(Activity.RESULT_CANCELED, new Intent().putExtra("retry", retry));
	}

	/**
	 * Holds no upload data itself. It reaches the fragment through getOwner or getOwnerOrThrow and
	 * reads what it needs at access time.
	 */
	private static class SaveToCloudEvent extends FragmentAccessEvent<SaveToCloudBaseProgress, DataManager.SaveAttachToCloudListener> {

		private static final long serialVersionUID = 1L;

		SaveToCloudEvent(SaveToCloudBaseProgress fragment) {
			super(fragment);
		}

		@Override
		public void access(AccessCallBackHolder callBacks) throws AccessibilityException {
			SaveToCloudBaseProgress owner = getOwnerOrThrow();
			// Attachments and folder are read from the owner's arguments at the moment of access.
			getDataManagerOrThrow().saveAttachesToCloud(callBacks, this, owner.getAttaches(), owner.getFolder());
		}

		@NonNull
		@Override
		protected DataManager.SaveAttachToCloudListener getCallHandler(@NonNull final SaveToCloudBaseProgress owner) {
			// onCloudFull reports retry=false and onError reports retry=true. The attachments
			// passed to onSuccess are not used.
			return new DataManager.SaveAttachToCloudListener() {
				@Override
				public void onSuccess(String cloudPath, Collection<Attach> attaches) {
					owner.onSaved(cloudPath);
				}

				@Override
				public void onCloudFull() {
					owner.onFailed(false);
				}

				@Override
				public void onError() {
					owner.onFailed(true);
				}
			};
		}

		/** Leaving the access (sign-in refused, say) ends the save as failed. */
		@Override
		public boolean onCancelled() {
			SaveToCloudBaseProgress owner = getOwner();
			if (owner != null) {
				owner.onFailed(true);
			}
			// Returns true in every case, with or without an owner.
			return true;
		}
	}
}
