/*
 * Shows one indicator item per page of a ViewPager and marks the current page's item as selected.
 * attachViewPager sizes an inner adapter from the pager adapter's page count. onPageSelected, the
 * only page callback with a body, stores the new position in that adapter and rebinds the items,
 * so each item's selected flag follows the pager.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.my.mail.R;

public class TutorialIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {

    private IndicatorAdapter indicatorAdapter;

    public void attachViewPager(ViewPager viewPager) {
        // The page count is read once here, so pages added to the pager adapter later get no
        // indicator until attachViewPager runs again. It must run before onPageSelected, which
        // uses indicatorAdapter.
        indicatorAdapter = new IndicatorAdapter(getContext(), viewPager.getAdapter().getCount());
        setAdapter(indicatorAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        indicatorAdapter.setSelectedPosition(position);
        // Rebinds every item, not just the old and new ones, so the previously selected item is
        // cleared in the same pass; moving from page 1 to page 2 rebinds all items and only
        // position 2 gets setSelected(true).
        indicatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public TutorialIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class IndicatorAdapter extends Adapter<ViewHolder> {

        private final int itemCount;
        private final LayoutInflater inflater;

        private IndicatorAdapter(Context context, int itemCount) {
            this.itemCount = itemCount;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Starts at 0, so the first indicator is selected before any page change arrives.
         */
        private int selectedPosition = 0;

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.tutorial_indicator_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The selected flag is the only per-position state bound; every item inflates the same
            // layout.
            holder.itemView.setSelected(position == selectedPosition);
        }

        public void setSelectedPosition(int currentItem) {
            selectedPosition = currentItem;
        }
    }
}
