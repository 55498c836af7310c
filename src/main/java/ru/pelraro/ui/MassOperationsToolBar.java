package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * The bar of actions on the selected mails that slides up from the bottom of a mail list; the
 * list and the snack bar behaviors move out of its way.
 */
public class MassOperationsToolBar extends LinearLayout {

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
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes != null ? layoutRes : R.layout.mass_operations_toolbar, this, true);
		onClick(R.id.mass_op_mark_read, () -> actionsCallback.onMarkRead());
		onClick(R.id.mass_op_select_all, () -> actionsCallback.onSelectAll());
		onClick(R.id.mass_op_cancel, () -> actionsCallback.onCancel());
		onClick(R.id.mass_op_edit, () -> actionsCallback.onEdit());
		onClick(R.id.mass_op_delete, () -> actionsCallback.onDelete());
		onClick(R.id.mass_op_more, () -> actionsCallback.onMore());
		onClick(R.id.mass_op_move, () -> actionsCallback.onMove());
		onClick(R.id.mass_op_archive, () -> actionsCallback.onArchive());
	}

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
