/*
 * A flow layout that keeps its children in the order label, addresses, details. setLabelAndDetails
 * puts the label at index 0 and the details at the end, and the addView override slots every
 * appended child in just before the details. onMeasure and onLayout walk the children in that
 * order with the same wrap rule, so the measured height fits where the children end up; gone
 * children take no space.
 */
package ru.pelraro.view.letterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A letter's address line: a label first, then the address bubbles flowing over as many rows as
 * they need, then the details view last.
 */
public class LetterView extends ViewGroup {

	private View label;
	private View details;

	public LetterView(Context context) {
		super(context);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Puts label in front and details behind the addresses, replacing earlier ones. */
	public void setLabelAndDetails(View label, View details) {
		// The earlier pair is removed first, so a second call replaces it instead of adding
		// another label and details.
		if (this.label != null) {
			removeView(this.label);
		}
		if (this.details != null) {
			removeView(this.details);
		}
		this.label = label;
		this.details = details;
		// A view can have only one parent, and adding one that still has a parent makes addView
		// throw, so the label is detached first.
		if (label.getParent() instanceof ViewGroup) {
			((ViewGroup) label.getParent()).removeView(label);
		}
		// Goes to super directly so the indexes are used as given: 0 puts the label first and -1
		// puts the details last.
		super.addView(label, 0, generateDefaultLayoutParams());
		super.addView(details, -1, generateDefaultLayoutParams());
	}

	/** Addresses go between the label and the details. */
	@Override
	public void addView(View child, int index, LayoutParams params) {
		// A negative index means append, and it is turned into the details' index so the new child
		// lands just before them. Example: with children [label, a, details] the index becomes 2,
		// the child goes there and the details move to 3. Before the details are added, or after
		// reset, the child is simply appended.
		if (index < 0 && details != null && details.getParent() == this) {
			index = indexOfChild(details);
		}
		super.addView(child, index, params);
	}

	/** Removes the addresses and keeps the label and the details. */
	public void clearAddresses() {
		// Walks backwards so that removing a child doesn't shift the children not yet visited.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child != label && child != details) {
				removeViewAt(i);
			}
		}
	}

	public void reset() {
		removeAllViews();
		label = null;
		details = null;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit the given size means nothing, so no row ever wraps.
			maxWidth = Integer.MAX_VALUE;
		}
		int x = 0;
		int rowHeight = 0;
		int height = 0;
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// A child wraps only when it is not the first in its row, so a child wider than the
			// row still gets a row of its own. Example: with a content width of 100 and children
			// 60 and 50 wide, 60 + 50 > 100, so the second child starts row two and the height
			// becomes both rows' heights added together.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth();
			width = Math.max(width, x);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The last row is counted here, because the loop adds a row's height only when the next
		// row starts.
		height += rowHeight;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Uses the same rule as onMeasure, counted from the left padding, so rows break
			// exactly where measuring assumed.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
