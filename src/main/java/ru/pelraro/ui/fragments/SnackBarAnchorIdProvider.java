/*
 * A single getter that screens implement to name their snack bar anchor.
 */
package ru.pelraro.ui.fragments;

/**
 * Names the view above which the snack bars of a screen sit, or View.NO_ID for none.
 */
public interface SnackBarAnchorIdProvider {

	int getSnackBarAnchorId();
}
