package ru.pelraro.snackbar;

/**
 * A screen that shows the app's snack bars.
 */
public interface SnackbarUpdater {

	/** Shows a new snack bar; returns whether it was shown. */
	boolean showSnackbar(SnackbarParams snackbarParams);

	/** Shows the snack bar, replacing the content of the one on screen if there is one. */
	void updateSnackbar(SnackbarParams snackbarParams);

	/** Replaces the shown snack bar of oldState with newState. */
	void onSnackbarStateChanged(SnackbarParams oldState, SnackbarParams newState);
}
