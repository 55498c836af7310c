/*
 * A mutable builder: each setter stores one value and returns this, so calls chain.
 * SnackbarUpdaterImpl and SnackbarWrapper read the values back through the getters. Every field
 * but duration stays null until it is set.
 */
package ru.pelraro.snackbar;

import android.view.View;

/**
 * What a snack bar shows: the message, an optional action, how long it stays and who hears of it.
 */
public class SnackbarParams {

	private String message;
	private String actionText;
	private View.OnClickListener actionListener;
	/**
	 * Defaults to 3000, so a snack bar built without a duration stays three seconds;
	 * SnackbarWrapper passes this same number to Snackbar.make.
	 */
	private int duration = 3000;
	private SnackbarAdapterCallback callback;

	public SnackbarParams message(String message) {
		this.message = message;
		return this;
	}

	/**
	 * The set* methods are aliases of the bare-named ones, so either spelling can be chained.
	 */
	public SnackbarParams setMessage(String message) {
		return message(message);
	}

	/**
	 * A null text leaves the action hidden in SnackbarUpdaterImpl and unset in SnackbarWrapper,
	 * even when a listener is given.
	 */
	public SnackbarParams action(String text, View.OnClickListener listener) {
		this.actionText = text;
		this.actionListener = listener;
		return this;
	}

	public SnackbarParams setAction(String text, View.OnClickListener listener) {
		return action(text, listener);
	}

	/** The time in milliseconds the snack bar stays on screen. */
	public SnackbarParams duration(int duration) {
		this.duration = duration;
		return this;
	}

	public SnackbarParams setDuration(int duration) {
		return duration(duration);
	}

	public SnackbarParams callback(SnackbarAdapterCallback callback) {
		this.callback = callback;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public String getActionText() {
		return actionText;
	}

	public View.OnClickListener getActionListener() {
		return actionListener;
	}

	public int getDuration() {
		return duration;
	}

	public SnackbarAdapterCallback getCallback() {
		return callback;
	}
}
