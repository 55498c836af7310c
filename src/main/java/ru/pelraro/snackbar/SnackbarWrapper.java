/*
 * from wraps a fragment, and show builds a Material Snackbar on the fragment's view from the
 * params. The action is added only when its text is set, and the params' callback is adapted to
 * Snackbar's BaseCallback. Nothing is shown while the fragment has no view.
 */
package ru.pelraro.snackbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a snack bar over a fragment's own view, for hosts that show none themselves.
 */
public class SnackbarWrapper {

	private final Fragment fragment;

	private SnackbarWrapper(Fragment fragment) {
		this.fragment = fragment;
	}

	public static SnackbarWrapper from(Fragment fragment) {
		return new SnackbarWrapper(fragment);
	}

	public void show(final SnackbarParams params) {
		if (fragment.getView() == null) {
			return;
		}
		Snackbar snackbar = Snackbar.make(fragment.getView(), params.getMessage(), params.getDuration());
		if (params.getActionText() != null) {
			snackbar.setAction(params.getActionText(), params.getActionListener());
		}
		if (params.getCallback() != null) {
			snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
				@Override
				public void onShown(Snackbar transientBottomBar) {
					params.getCallback().onShown();
				}

				@Override
				public void onDismissed(Snackbar transientBottomBar, int event) {
					// Called for every dismiss event, because the event argument is ignored.
					params.getCallback().onDismissed();
				}
			});
		}
		snackbar.show();
	}
}
