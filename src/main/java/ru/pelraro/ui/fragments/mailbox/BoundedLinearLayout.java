/*
 * Caps the width of a LinearLayout. When the parent offers more than the
 * max_screen_width_for_match_parent_footer dimension, the layout is measured at exactly
 * footer_card_width; otherwise both specs pass through unchanged. Height is never altered.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.my.mail.R;

public class BoundedLinearLayout extends LinearLayout {

	public BoundedLinearLayout(Context context) {
		super(context);
	}

	public BoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size is read and the spec mode is ignored, so an unspecified spec of size 0
		// always takes the unchanged path.
		int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.max_screen_width_for_match_parent_footer);
		if (specWidth > maxWidth){
			int width = getContext().getResources().getDimensionPixelSize(R.dimen.footer_card_width);
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
