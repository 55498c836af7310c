/*
 * SnackbarUpdaterImpl and SnackbarWrapper call these methods on the callback held in
 * SnackbarParams.
 */
package ru.pelraro.snackbar;

/**
 * Hears when a snack bar appears and when it goes away; both do nothing unless overridden.
 */
public abstract class SnackbarAdapterCallback {

	public void onShown() {
	}

	public void onDismissed() {
	}
}
