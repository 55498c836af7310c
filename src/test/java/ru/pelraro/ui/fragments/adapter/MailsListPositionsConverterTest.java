/*
 * A MailsListPositionsConverter merges the mail adapter and a banner adapter into a single list.
 * rows() renders each list position as "m" for a mail or "b" for a banner, followed by its
 * position within its own adapter. The test changes the adapters' counts between checks and reads
 * the list through rows(), which calls recalculate each time so the converter sees the new counts.
 */
package ru.pelraro.ui.fragments.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.ui.fragments.adapter.ad.FixedPositionsStrategy;

/** Where the banners stand among the mails of a list. */
@RunWith(RobolectricTestRunner.class)
public class MailsListPositionsConverterTest {

    /**
     * A bare adapter whose count the test sets directly and whose ids equal its positions;
     * creating a view throws, because only counts and ids are ever read.
     */
    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Each row is written as "m" when adapter index 0 (the mails) holds it and "b" otherwise,
     * followed by the row's position within that adapter.
     */
    private static List<String> rows(StrategyPositionConverter converter) {
        // Without recalculate, a change made to either adapter's count would not reach the
        // converter.
        converter.recalculate();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < converter.getItemCount(); i++) {
            rows.add((converter.getAdapterIndex(i) == 0 ? "m" : "b") + converter.getRelativePosition(i));
        }
        return rows;
    }

    @Test
    public void bannersTakeTheirPlacesAndIdsOfTheirOwnOnceTheListHoldsEnoughMails() {
        Items mails = new Items();
        Items banners = new Items();
        banners.count = 3;
        // The adapter passed to the constructor holds adapter index 0; the banners below are added
        // as index 1.
        StrategyPositionConverter converter = new MailsListPositionsConverter(
                new StrategyPositionConverter.DefaultCustomIdDecorator(mails), new PositionInfoFactory());
        converter.addAdapter(1, new StrategyPositionConverter.DefaultCustomIdDecorator(banners),
                new FixedPositionsStrategy(2, Arrays.asList(0, 2, 9)));

        mails.count = 1;
        // With a single mail in the list, no banner is placed.
        assertEquals("[m0]", rows(converter).toString());
        // With three mails the list has five rows: banners fill positions 0 and 2, and the mails
        // fill 1, 3 and 4.
        mails.count = 3;
        // the third banner's place lies past the end of the list
        assertEquals("[b0, m0, b1, m1, m2]", rows(converter).toString());
        // the first banner and the first mail have the same id in their own adapters
        assertEquals(Long.valueOf(0), converter.getItemId(1));
        // Both underlying ids are 0, yet the converter gives the banner at position 0 a different
        // id from the mail at position 1.
        assertNotEquals(converter.getItemId(1), converter.getItemId(0));
        // After reset the banners are dropped and the list holds only the three mails.
        converter.reset();
        assertEquals("[m0, m1, m2]", rows(converter).toString());
    }
}
