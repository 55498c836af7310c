package ru.pelraro.ui.fragments.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.ui.fragments.utils.KnownHeightAdapter;

@RunWith(RobolectricTestRunner.class)
public class VerticalRecyclerViewTest {

    @Test
    public void firstItemOffsetSumsTheHeightsAboveAndThePartScrolledAway() {
        VerticalRecyclerView list = new VerticalRecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new FixedHeightAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 300);
        assertEquals(0, list.getFirstItemOffset());

        list.scrollBy(0, 250);

        assertEquals(250, list.getFirstItemOffset());
    }

    @Test(expected = RuntimeException.class)
    public void anAdapterThatDoesNotKnowItsHeightsIsRefused() {
        VerticalRecyclerView list = new VerticalRecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
    }

    private static class FixedHeightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements KnownHeightAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = new View(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public int getItemHeight(int position) {
            return 100;
        }
    }
}
