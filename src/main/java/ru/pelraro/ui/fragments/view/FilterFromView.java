/*
 * Rebinds each incoming bubble as a new EmailBubble that holds only the source's email, so nothing
 * else the source carried reaches the base view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.fragments.mailbox.newmail.EmailBubble;

public class FilterFromView extends CompoundLetterView {
    public FilterFromView(Context context) {
        super(context);
    }

    public FilterFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindBubble(@NotNull EmailBubble source) {
        super.bindBubble(new EmailBubble(source.getEmail()));
    }
}
