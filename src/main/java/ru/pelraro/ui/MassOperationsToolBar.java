/*
 * A bar whose buttons come from the layout bind inflates, with each button wired to one
 * ActionsCallback method. update then decides which buttons show and whether the bar itself shows.
 * bind must run first, or update has no buttons to filter. setActionsCallback may be called at any
 * time, because clicks read the field when they happen.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfigurationSearch;
import ru.pelraro.uikit.animation.ToolBarAnimator;

/**
 * The bar of actions on the selected mails that slides up from the bottom of a mail list; the
 * list and the snack bar behaviors move out of its way.
 */
public class MassOperationsToolBar extends LinearLayout {

	/**
	 * Null is allowed: clicks made while no callback is set are ignored.
	 */
	@Nullable
	private ActionsCallback actionsCallback;

	public MassOperationsToolBar(Context context) {
		super(context);
	}

	public MassOperationsToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Puts the buttons of the given layout (null: the standard one) into the bar. */
	public void bind(@Nullable @LayoutRes Integer layoutRes) {
		// The old buttons are removed first, so a second bind with another layout replaces the set
		// instead of adding to it.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes != null ? layoutRes : R.layout.mass_operations_toolbar, this, true);
		// Each id is wired only if the chosen layout contains it, so a custom layout may leave out
		// any of these buttons.
		onClick(R.id.mass_op_mark_read, () -> actionsCallback.onMarkRead());
		onClick(R.id.mass_op_select_all, () -> actionsCallback.onSelectAll());
		onClick(R.id.mass_op_cancel, () -> actionsCallback.onCancel());
		onClick(R.id.mass_op_edit, () -> actionsCallback.onEdit());
		onClick(R.id.mass_op_delete, () -> actionsCallback.onDelete());
		onClick(R.id.mass_op_more, () -> actionsCallback.onMore());
		onClick(R.id.mass_op_move, () -> actionsCallback.onMove());
		onClick(R.id.mass_op_archive, () -> actionsCallback.onArchive());
	}

	/**
	 * The lambdas use actionsCallback only after this null check, which runs at click time.
	 */
	private void onClick(int id, Runnable action) {
		View button = findViewById(id);
		if (button != null) {
			button.setOnClickListener(v -> {
				if (actionsCallback != null) {
					action.run();
				}
			});
		}
	}

	/**
	 * Shows the bar over a list with content, in edit mode or (meta thread toolbar) out of it, with
	 * the configuration's buttons; "select all" works only when the items can be selected. The top
	 * toolbar comes back when the bar shows.
	 */
	public void update(@Nullable ToolBarAnimator animator, boolean metaThreadEnabled, boolean hasContent,
					   boolean selectable, ToolbarConfigurationSearch configuration) {
		// Example: hasContent true, edit mode off and metaThreadEnabled true give shown true; with
		// hasContent false the bar hides whatever the mode.
		boolean shown = hasContent && (configuration.isEditMode() || metaThreadEnabled);
		// Only direct children are filtered, so the configuration reaches a button only if it sits
		// at the top level of the bar.
		for (int i = 0; i < getChildCount(); i++) {
			View button = getChildAt(i);
			button.setVisibility(configuration.isButtonShown(button.getId()) ? VISIBLE : GONE);
		}
		View selectAll = findViewById(R.id.mass_op_select_all);
		if (selectAll != null) {
			selectAll.setEnabled(selectable);
		}
		// The animator is called only when the bar goes from hidden to shown. This check runs
		// before setVisibility below changes the state. A null animator just skips that step.
		if (shown && getVisibility() != VISIBLE && animator != null) {
			animator.show(true, false);
		}
		setVisibility(shown ? VISIBLE : GONE);
	}

	public void setActionsCallback(@Nullable ActionsCallback actionsCallback) {
		this.actionsCallback = actionsCallback;
	}

	public interface ActionsCallback {
		void onMarkRead();

		void onSelectAll();

		void onCancel();

		void onEdit();

		void onDelete();

		void onMore();

		void onMove();

		void onArchive();
	}
}
