/*
 * Builds a row from EmailBubble values: each bindBubble inflates one bubble layout, shows the
 * address in its text view in the plain style and appends it to the row.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;

/**
 * A row of address bubbles.
 */
public class CompoundLetterView extends LinearLayout {

    public CompoundLetterView(Context context) {
        super(context);
    }

    public CompoundLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindBubble(@NotNull EmailBubble source) {
        // Inflating with this row as parent but without attaching gives the bubble the row's
        // layout params. addView below attaches it, and each call appends another bubble, repeated
        // addresses included.
        BubbleView bubble = (BubbleView) LayoutInflater.from(getContext()).inflate(R.layout.bubble_item, this, false);
        bubble.setBubbleStyle(0);
        ((TextView) bubble.findViewById(R.id.text)).setText(source.getEmail());
        addView(bubble);
    }
}
