/*
 * The state is the shown view and its params. show inflates the subclass's layout into the
 * container, anchors it when the container gives CoordinatorLayout params, binds the texts and
 * adds the view. bind also restarts the hide timer on the main-thread handler, so a rebind gives
 * the snack bar its full duration again. updateSnackbar rebinds the view in place when the params
 * it replaces are the ones shown, and otherwise shows a new one.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.my.mail.R;

/**
 * Shows one snack bar at a time in a container (a CoordinatorLayout, where it can sit above an
 * anchor view); a new one replaces the shown one, and each goes away after its duration.
 */
public abstract class SnackbarUpdaterImpl implements SnackbarUpdater {

	private final ViewGroup container;
	private final LayoutInflater inflater;
	protected final Context context;
	private final int anchorId;
	/**
	 * Tied to the main looper, so the hide runnable runs on the UI thread whichever thread posted
	 * it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Stored once, because each evaluation of a method reference makes a new object, and
	 * removeCallbacks must be given the exact runnable that was posted.
	 */
	private final Runnable hide = this::dismiss;
	private View shownView;
	private SnackbarParams shownParams;

	protected SnackbarUpdaterImpl(ViewGroup container, LayoutInflater inflater, Context context, int anchorId) {
		this.container = container;
		this.inflater = inflater;
		this.context = context;
		this.anchorId = anchorId;
	}

	protected abstract int getLayoutId();

	public void show(SnackbarParams params) {
		// Any shown snack bar goes first, with its onDismissed, before the new one is inflated, so
		// the container holds at most one.
		dismiss();
		// Without a container nothing is shown, and showSnackbar then returns false.
		if (container == null) {
			return;
		}
		// Inflating against the container without attaching gives the view layout params of the
		// container's type, which the anchor check below relies on.
		shownView = inflater.inflate(getLayoutId(), container, false);
		// Anchoring applies only when an anchor id was given and the container is a
		// CoordinatorLayout; otherwise the layout's own params stand.
		if (anchorId != View.NO_ID && shownView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) shownView.getLayoutParams();
			lp.setAnchorId(anchorId);
			lp.anchorGravity = Gravity.TOP;
			lp.gravity = Gravity.TOP;
		}
		// Bound before addView, so the view enters the container with its final texts and timer
		// set.
		bind(params);
		container.addView(shownView);
		if (params.getCallback() != null) {
			params.getCallback().onShown();
		}
	}

	private void bind(SnackbarParams params) {
		// Stored first, because updateSnackbar and onSnackbarStateChanged compare against it by
		// identity.
		shownParams = params;
		((TextView) shownView.findViewById(R.id.snackbar_text)).setText(params.getMessage());
		TextView action = shownView.findViewById(R.id.snackbar_action);
		// A null action text hides the button; the click listener below is set either way.
		action.setVisibility(params.getActionText() != null ? View.VISIBLE : View.GONE);
		action.setText(params.getActionText());
		// the action runs before the snack bar goes, as its callback hears that it went after the action
		action.setOnClickListener(v -> {
			if (params.getActionListener() != null) {
				params.getActionListener().onClick(v);
			}
			dismiss();
		});
		// Cancels the earlier timer so only one hide is ever pending. For example, a 3000 ms snack
		// bar rebound after 2000 ms stays until 3000 ms after the rebind, not 1000.
		handler.removeCallbacks(hide);
		handler.postDelayed(hide, params.getDuration());
	}

	public void dismiss() {
		handler.removeCallbacks(hide);
		// With nothing shown, only the timer is cancelled and no callback fires, so a repeated
		// call has no further effect.
		if (shownView == null) {
			return;
		}
		container.removeView(shownView);
		// The state is cleared before onDismissed, so a callback that calls show again finds
		// nothing to dismiss and keeps its new view.
		SnackbarParams params = shownParams;
		shownView = null;
		shownParams = null;
		if (params.getCallback() != null) {
			params.getCallback().onDismissed();
		}
	}

	@Override
	public boolean showSnackbar(SnackbarParams snackbarParams) {
		show(snackbarParams);
		// Reads the state after show, so the result is false when the container is null.
		return shownView != null;
	}

	@Override
	public void updateSnackbar(SnackbarParams snackbarParams) {
		// With something shown, the new params rebind it in place through onSnackbarStateChanged;
		// otherwise a new one is shown.
		if (shownParams != null) {
			onSnackbarStateChanged(shownParams, snackbarParams);
		} else {
			show(snackbarParams);
		}
	}

	@Override
	public void onSnackbarStateChanged(SnackbarParams oldState, SnackbarParams newState) {
		// Rebinding in place needs oldState to be the very object bound now (compared with ==);
		// any other oldState falls back to show, which replaces the view.
		if (shownView != null && shownParams == oldState) {
			// Callbacks are compared by identity: when both params share one callback, it hears
			// neither onDismissed nor onShown, since for it the same snack bar only changed
			// content.
			boolean otherCallback = oldState.getCallback() != newState.getCallback();
			if (otherCallback && oldState.getCallback() != null) {
				oldState.getCallback().onDismissed();
			}
			bind(newState);
			if (otherCallback && newState.getCallback() != null) {
				newState.getCallback().onShown();
			}
		} else {
			show(newState);
		}
	}

	/**
	 * Nothing happens on start; a snack bar appears only through show or the update methods.
	 */
	public void onStart() {
	}

	/** A snack bar does not outlive its screen: it goes away, and its callback hears of it. */
	public void onStop() {
		dismiss();
	}
}
