/*
 * Shows the quick-action buttons behind a list row and paints a rounded background under them
 * while the row is swiped. setSwipeDistance drives it: when a swipe starts it takes views from the
 * chosen adapter's recycler, binds them and adds them as children, and when the distance returns
 * to zero it removes them and returns them to the recycler. With swipeToLeft the left adapter's
 * buttons are measured to a fixed width and stacked from the right edge. Otherwise only the first
 * right-adapter action is tracked, and it is scaled, faded and slid as the distance grows, while
 * the background shrinks to the swiped strip. The parent must be a QuickActionView, and
 * setLeftAdapter, setRightAdapter and setWidths are expected to have been called before a swipe.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.my.mail.R;

import ru.pelraro.ui.quickactions.QuickActionInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.InterpolationUtilsKt;

@LogConfig(logTag = "QuickActionLayout", logLevel = Level.V)
public class QuickActionLayout extends ViewGroup {

	private static final Log LOG = Log.getLog(QuickActionLayout.class);

	/**
	 * Rectangle the background drawable is drawn into; onDraw skips drawing when it is empty, and
	 * both setSwipeDistance and onLayout rewrite it.
	 */
	private final Rect contentBounds = new Rect();

	/**
	 * Set by the first onMeasure and never reset; read only through isMeasured.
	 */
	private boolean measured;

	private ActionsAdapter leftAdapter;
	private ActionsAdapter rightAdapter;

	/**
	 * Rounded shape drawn in onDraw beneath the children; its fill changes to the action's swipe
	 * colour during a right swipe.
	 */
	private final MaterialShapeDrawable background;

	/**
	 * Default fill, restored whenever the swipe is not a right swipe with a tracked action.
	 */
	private ColorStateList backgroundColor;
	private final int paddingAction;
	private final int marginTop;

	/**
	 * The view bound at position 0 during a right swipe, with its info, label and icon; only
	 * bindAction sets these, and removing children does not clear them.
	 */
	private View actionView;
	private QuickActionInfo actionInfo;
	private AppCompatTextView labelView;
	private ImageView iconView;

	/**
	 * Last signed distance; comparing it with the new value detects the zero-to-nonzero start and
	 * the nonzero-to-zero end of a swipe.
	 */
	private int swipeDistance;
	private int swipeItemWidth;

	private float actionWidthTrigger;

	/**
	 * Exact width each child is measured with outside a right swipe; itemWidthRight is the
	 * smallest right-swipe item width and the distance at which the action has fully appeared.
	 */
	private int itemWidthLeft;
	private int itemWidthRight;

	/**
	 * Decides how children are measured, laid out and how clicks decide whether to close the row.
	 */
	private boolean rightSwipe = false;

	public QuickActionLayout(Context context) {
		this(context, null);
	}

	public QuickActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A ViewGroup skips onDraw by default, so without this the background would never be
		// painted.
		setWillNotDraw(false);

		final ShapeAppearanceModel shapeAppearance = ShapeAppearanceModel.builder(context, attrs, com.vk.qr.R.attr.shapeAppearanceMediumComponent, 0).build();
		background = new MaterialShapeDrawable(shapeAppearance);
		backgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBackgroundTertiaryAlfa));
		background.setFillColor(backgroundColor);
		background.setCornerSize(context.getResources().getDimension(R.dimen.corner_action));

		paddingAction = (int) context.getResources().getDimension(R.dimen.padding_action);
		marginTop = (int) context.getResources().getDimension(R.dimen.quick_action_margin_top);
	}

	/**
	 * Takes a cached or newly inflated view from the adapter's recycler, binds it, wires its click
	 * and adds it as a child; during a right swipe only position 0 becomes the animated action.
	 */
	private void bindAction(int position, ActionsAdapter adapter) {
		final View action = adapter.getRecycler().get();
		LOG.d("bind to action " + action + " qaButton at position " + position);

		adapter.bind(action, position, rightSwipe);

		setActionClickListener(action, position);

		if (rightSwipe) {
			if (position == 0) {
				actionView = action;
				actionInfo = adapter.getActionInfo(position);
				labelView = actionView.findViewById(R.id.label);
				iconView = actionView.findViewById(com.vk.qr.R.id.icon);
			}
		}

		// Only an unmeasured view is given an unconstrained measure so it has a width at once;
		// onMeasure later sets its real size.
		if (action.getMeasuredWidth() == 0)
			action.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		action.setAlpha(1);

		addView(action);
	}

	private void setActionClickListener(final View action, final int position) {
		action.setOnClickListener(view -> onActionClick(action, position, view));
	}

	private void onActionClick(View action, int position, View view) {
		onActionClicked(action, position);
	}

	/**
	 * During a right swipe, closing depends on the tracked first action's info whatever position
	 * was clicked; otherwise on the clicked position's info in the left adapter. Closing comes
	 * before the listener, which must be the OnClickListener stored in the view's tag, as
	 * ActionsAdapterImpl.bind does.
	 */
	private void onActionClicked(View action, int position) {
		final QuickActionView parent = (QuickActionView) getParent();

		if (rightSwipe) {
			if (actionInfo.isCloseAfterAction()) {
				parent.close();
			}
		} else {
			if (leftAdapter.getActionInfo(position).isCloseAfterAction()) {
				parent.close();
			}
		}

		((View.OnClickListener) action.getTag()).onClick(action);
	}

	public void activateAction() {
		if (hasActions()) onActionClicked(actionView, 0);
	}

	/**
	 * Resets the parent's swipe only when the first right action keeps the row open after it runs.
	 */
	public void revealActions() {
		if (hasActions() && !actionInfo.isCloseAfterAction()) {
			((QuickActionView) getParent()).resetSwipe();
		}
	}

	// Binds the actions when a swipe starts, releases them when it ends and animates the right-swipe action.
	void setSwipeDistance(int swipeDistance, boolean swipeToLeft) {
		// Set before binding because bindAction reads it to decide whether to track the first
		// action.
		this.rightSwipe = !swipeToLeft;

		final ActionsAdapter adapter = swipeToLeft ? leftAdapter : rightAdapter;
		final int x = Math.abs(swipeDistance);
		if (this.swipeDistance == 0 && x > 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				bindAction(i, adapter);
			}
		} else if (swipeDistance == 0 && this.swipeDistance != 0) {
			// Removing from the last index down keeps the lower indices valid while children are
			// removed; moves between two nonzero distances add or remove nothing.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				removeActionAt(i);
			}
		}

		if (!swipeToLeft && actionView != null) {
			// The item grows with the swipe but never below itemWidthRight; for x = 300,
			// paddingAction = 16 and itemWidthRight = 200 it is max(268, 200) = 268.
			swipeItemWidth = Math.max(x - paddingAction * 2, itemWidthRight);
			Integer colorForSwipeRes = actionInfo.getColor().getSwipeBackgroundColor();
			if (colorForSwipeRes == null) {
				colorForSwipeRes = R.color.colorBackgroundTertiaryAlfa;
			}
			background.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorForSwipeRes)));
			// Each progress ratio uses its own reference: the layout's width, the full-appear
			// width and the trigger distance. They exceed 1 once x passes that reference; for
			// example x = 100 with itemWidthRight = 200 gives appearProgressLinear 0.5.
			float responseProgressLinear = (float) x / getMeasuredWidth();
			float appearProgressLinear = (float) x / itemWidthRight;
			float confirmProgressLinear = (float) x / actionWidthTrigger;
			float actionX = InterpolationUtilsKt.interpolate(getMeasuredWidth() - (float) swipeItemWidth / 2, (float) (getMeasuredWidth() - swipeItemWidth) / 2, responseProgressLinear);
			float appearOffsetY = InterpolationUtilsKt.interpolateInRange(0, 1, 0, 1, appearProgressLinear);
			float appearProgress = InterpolationUtilsKt.interpolateInRange(0, 1, 0, 1, appearProgressLinear);
			// The confirm values take .95 and 1 as bounds on the trigger progress, with a starting
			// offset of 1.75 times marginTop.
			float confirmOffsetY = InterpolationUtilsKt.interpolateInRange((float) marginTop * 1.75f, 0, .95f, 1, confirmProgressLinear);
			float confirmProgress = InterpolationUtilsKt.interpolateInRange(0, 1, .95f, 1, confirmProgressLinear);
			actionView.setTranslationX(actionX);
			actionView.setScaleX(appearOffsetY);
			actionView.setScaleY(appearOffsetY);
			actionView.setAlpha(appearProgress);

			// The icon and label move by the same amount in opposite directions.
			iconView.setTranslationY(confirmOffsetY);
			labelView.setTranslationY(-confirmOffsetY);

			labelView.setAlpha(confirmProgress);
			// Covers only the uncovered strip at the right edge: with width 1000, x = 300 and
			// padding 16 the bounds run from 716 to 984 horizontally.
			contentBounds.set(getMeasuredWidth() - x + paddingAction, paddingAction, getMeasuredWidth() - paddingAction, getMeasuredHeight() - paddingAction);
			background.setAlpha((int) (appearProgress * 255));
		} else {
			background.setFillColor(backgroundColor);
			contentBounds.set(paddingAction, paddingAction, getMeasuredWidth() - paddingAction, getMeasuredHeight() - paddingAction);
			background.setAlpha(255);
		}

		// Stored only after the start and end checks above, which compare against the previous
		// value.
		this.swipeDistance = swipeDistance;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		background.setBounds(contentBounds);
		if (!contentBounds.isEmpty()) {
			background.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int w = r - l;
		final int h = b - t;
		final float diff = w - getMeasuredWidth();
		int offset = w - getPaddingRight();

		if (!rightSwipe) {
			for (int i = 0, size = getChildCount(); i < size; i++) {
				final int left = layoutRightChild(0, h, diff, offset, i);
				offset = left;
			}

			contentBounds.set(paddingAction, paddingAction, getMeasuredWidth() - paddingAction, getMeasuredHeight() - paddingAction);
		} else {
			for (int i = 0, size = getChildCount(); i < size; i++) {
				// Every child is placed at x = 0 here; its horizontal position comes from the
				// translationX set in setSwipeDistance.
				layoutLeftChild(0, h, i);
			}
		}
	}

	private int layoutRightChild(int offset, int parentHeight, float margin, int right, int index) {
		final View child = getChildAt(index);

		// A child is as tall as it is wide, capped at the parent's height, and centred vertically:
		// with h = 120 and width 80, height is 80 and top is 20.
		final int height = Math.min(parentHeight, child.getMeasuredWidth());
		right = Math.round((float)right - (margin / getChildCount()) / 2);
		final int left = right - child.getMeasuredWidth();
		final int top = offset + Math.abs(parentHeight - height) / 2;
		child.layout(left, top, right, top + height);

		return child.getLeft();
	}

	private int layoutLeftChild(int offset, int parentHeight, int index) {
		final View child = getChildAt(index);

		final int height = Math.min(parentHeight, child.getMeasuredWidth());
		final int top = offset + Math.abs(parentHeight - height) / 2;
		child.layout(0, top, child.getMeasuredWidthAndState(), top + height);

		return child.getLeft();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int wMode = MeasureSpec.getMode(widthMeasureSpec);
		final int horizontalPadding = getPaddingLeft();

		final int h = MeasureSpec.getSize(heightMeasureSpec);

		for (int i = 0, size = getChildCount(); i < size; i++) {
			final View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(!rightSwipe ? itemWidthLeft : swipeItemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
		}

		int width = horizontalPadding;
		for (int i = 0, size = getChildCount(); i < size; i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		width += getPaddingRight();

		final int measuredWidth;

		// The && binds tighter, so this reads as EXACTLY, or AT_MOST with an overflowing sum.
		if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST && width > w) {
			measuredWidth = w;
		} else {
			measuredWidth = width;
		}

		setMeasuredDimension(measuredWidth, h);

		measured = true;
	}

	/**
	 * Views go back to the left adapter's recycler; QuickActionsAdapter.onBindViewHolder passes
	 * the same recycler to both factory methods.
	 */
	private void removeActionAt(int index) {
		final View child = getChildAt(index);
		removeView(child);
		leftAdapter.getRecycler().recycle(child);
	}

	public boolean isMeasured() {
		return measured;
	}

	/**
	 * Only the right adapter counts here.
	 */
	public boolean hasActions() {
		return rightAdapter.getCount() > 0;
	}

	public void setLeftAdapter(ActionsAdapter adapter) {
		leftAdapter = adapter;
	}

	public void setRightAdapter(ActionsAdapter adapter) {
		this.rightAdapter = adapter;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	public ActionsAdapter getRightAdapter() {
		return rightAdapter;
	}

	/**
	 * allItemsWidths is stored as itemWidthRight.
	 */
	public void setWidths(int itemWidth, int allItemsWidths, float actionWidthTrigger) {
		itemWidthLeft = itemWidth;
		itemWidthRight = allItemsWidths;
		this.actionWidthTrigger = actionWidthTrigger;
	}
}
