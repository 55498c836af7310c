/*
 * setBubbleStyle only toggles the view's selected state, so the two looks depend on how the layout
 * styles that state.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An address bubble (layout bubble_item); style 0 is the plain bubble, any other the highlighted one.
 */
public class BubbleView extends LinearLayout {

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBubbleStyle(int style) {
        setSelected(style != 0);
    }
}
