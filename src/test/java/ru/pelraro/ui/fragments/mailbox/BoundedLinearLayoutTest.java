/*
 * Measures a BoundedLinearLayout at exact widths on either side of the
 * max_screen_width_for_match_parent_footer dimension and checks which width it takes.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoundedLinearLayoutTest {

    @Test
    public void aWideScreenGetsTheCardWidthANarrowOneKeepsItsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        int max = context.getResources().getDimensionPixelSize(R.dimen.max_screen_width_for_match_parent_footer);
        int card = context.getResources().getDimensionPixelSize(R.dimen.footer_card_width);
        BoundedLinearLayout footer = new BoundedLinearLayout(context);

        // One pixel wider than the limit, the footer shrinks to footer_card_width.
        footer.measure(View.MeasureSpec.makeMeasureSpec(max + 1, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(card, footer.getMeasuredWidth());

        // At exactly the limit it keeps the whole width, so the limit itself still counts as
        // narrow.
        footer.measure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(max, footer.getMeasuredWidth());
    }
}
