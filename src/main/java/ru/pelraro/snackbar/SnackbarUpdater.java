/*
 * Every default forwards to its partner. If neither name of a pair is overridden, the two defaults
 * call each other until the stack overflows. SnackbarUpdaterImpl overrides showSnackbar,
 * updateSnackbar and onSnackbarStateChanged, so there the on* names reach those.
 */
package ru.pelraro.snackbar;

/**
 * A screen that shows the app's snack bars. Its members stand under two names each (the mail
 * list's fragments use the on* ones): an implementation overrides one name of each pair, and the
 * other hands on to it.
 */
public interface SnackbarUpdater {

	/** Shows a new snack bar; returns whether it was shown. */
	default boolean showSnackbar(SnackbarParams snackbarParams) {
		return onSnackbarShown(snackbarParams);
	}

	/** Shows the snack bar, replacing the content of the one on screen if there is one. */
	default void updateSnackbar(SnackbarParams snackbarParams) {
		onSnackbarAdded(snackbarParams);
	}

	/** Replaces the shown snack bar of oldState with newState. */
	default void onSnackbarStateChanged(SnackbarParams oldState, SnackbarParams newState) {
		onSnackbarChanged(oldState, newState);
	}

	/**
	 * In SnackbarUpdaterImpl this reaches the overridden showSnackbar and returns its result.
	 */
	default boolean onSnackbarShown(SnackbarParams snackbarParams) {
		return showSnackbar(snackbarParams);
	}

	default void onSnackbarAdded(SnackbarParams snackbarParams) {
		updateSnackbar(snackbarParams);
	}

	default void onSnackbarChanged(SnackbarParams oldState, SnackbarParams newState) {
		onSnackbarStateChanged(oldState, newState);
	}
}
