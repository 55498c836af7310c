/*
 * The layout is built in code with maxWidth 300px and maxActionInlineWidth 10px, given a weighted
 * message and an action under the snackbar ids, and measured at an exact 1000 pixels. The width
 * must come out capped at 300. The layout must also turn vertical, since the message has two lines
 * and the action cannot fit a 10 pixel inline limit. onFinishInflate is called by hand because
 * nothing is inflated here, so the framework never calls it.
 */
package ru.pelraro.ui.fragments.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MailSnackBarLayoutTest {

    @Test
    public void widthIsCappedAndAWrappedMessageStacksAWideAction() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxWidth, "300px")
                .addAttribute(com.my.mail.R.attr.maxActionInlineWidth, "10px")
                .build();
        MailSnackBarLayout layout = new MailSnackBarLayout(context, attrs);
        TextView message = new TextView(context);
        message.setId(com.vk.qr.R.id.snackbar_text);
        // The line break makes the message two lines at any width, so the wrap does not rest on
        // font measurement.
        message.setText("The message was moved to the archive\nUndo to bring it back");
        layout.addView(message, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button action = new Button(context);
        action.setId(com.vk.qr.R.id.snackbar_action);
        action.setText("Undo");
        layout.addView(action);
        layout.onFinishInflate();

        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
    }
}
