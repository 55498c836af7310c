package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of actions on the selected mails that slides up from the bottom of a mail list; the
 * list and the snack bar behaviors move out of its way.
 */
public class MassOperationsToolBar extends LinearLayout {

	public MassOperationsToolBar(Context context) {
		super(context);
	}

	public MassOperationsToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
