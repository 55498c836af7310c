package ru.pelraro.ui.fragments.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.my.mail.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;

@RunWith(RobolectricTestRunner.class)
public class SimpleSearchSuggestionsAdapterTest {

    @Test
    public void showsEachSuggestionTextReusingTheRowView() {
        SimpleSearchSuggestionsAdapter adapter = new SimpleSearchSuggestionsAdapter(RuntimeEnvironment.getApplication());
        assertEquals(0, adapter.getCount());
        adapter.setSuggestions(Arrays.asList(new SearchSuggestion("invoice", 5), new SearchSuggestion("holiday", 3)));

        View row = adapter.getView(0, null, null);
        assertEquals("invoice", ((TextView) row.findViewById(R.id.suggestion)).getText().toString());
        View reused = adapter.getView(1, row, null);

        assertSame(row, reused);
        assertEquals("holiday", ((TextView) reused.findViewById(R.id.suggestion)).getText().toString());
        assertEquals(2, adapter.getCount());
    }
}
