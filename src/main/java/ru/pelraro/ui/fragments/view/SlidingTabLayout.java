/*
 * Horizontally scrolling row of tabs held in an inner LinearLayout strip. setPageAdapter links the
 * adapter back to this layout and inflates one tab per item from the custom tab layout, so
 * setCustomTabView must come first. The selection lives in the adapter: selectPosition calls
 * onSelectionChanged, which marks the selected tab, scrolls it toward the centre and redraws the
 * strip, whose onDraw paints dividers and the indicator in the colorizer's colours.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per item of its page adapter; the selected tab is marked with the colorizer's
 * indicator under it, and a tap on a tab goes to the tab click listener with the tab's item.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip strip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private TabColorizer colorizer;
    private PageAdapter adapter;
    private OnTabClickListener tabClickListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip is made at least as wide as this view, so the equally weighted tabs share the
        // width when they fit.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * populateTabs inflates this layout for each tab and passes the TextView with this id to
     * bindTabView.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        strip.invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setPageAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        // Lets the adapter's selectPosition update this layout.
        adapter.layout = this;
        populateTabs();
    }

    private void populateTabs() {
        strip.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = inflater.inflate(tabViewLayoutId, strip, false);
            TextView textView = tabView.findViewById(tabViewTextViewId);
            adapter.bindTabView(textView, i);
            // Zero width with weight 1 splits the strip's width evenly among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            final int position = i;
            tabView.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set after the tabs are built.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(adapter.getItem(position));
                }
            });
            strip.addView(tabView, params);
        }
        onSelectionChanged();
    }

    void onSelectionChanged() {
        // A position outside the tabs, such as -1, selects no tab, and getChildAt returns null, so
        // there is no scroll.
        int selected = adapter.getSelectedPosition();
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == selected);
        }
        View selectedTab = strip.getChildAt(selected);
        if (selectedTab != null) {
            // Centres the tab: left 300 and width 100 in a 320-wide view give 300 - 110 = 190,
            // which the scroll view keeps within its range.
            smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
        }
        strip.invalidate();
    }

    public interface TabColorizer {
        int getIndicatorColor(int index);

        int getDividerColor(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(Object item);
    }

    /** The tabs' items and which of them is selected. */
    public abstract static class PageAdapter {
        private SlidingTabLayout layout;
        /**
         * Starts at 0, so the first tab is selected by default.
         */
        private int selectedPosition;

        public abstract int getCount();

        public abstract Object getItem(int position);

        public abstract void bindTabView(TextView view, int position);

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Before the adapter is attached this only stores the position, which populateTabs applies
         * later.
         */
        public void selectPosition(int position) {
            selectedPosition = position;
            if (layout != null) {
                layout.onSelectionChanged();
            }
        }
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerWidth;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            float density = context.getResources().getDisplayMetrics().density;
            // The indicator is 2 dp rounded; the divider is at least 1 pixel, e.g. density 0.75
            // gives 1.
            indicatorHeight = Math.round(2 * density);
            dividerWidth = Math.max(1, Math.round(density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn until both a colorizer and an adapter are set; setTabColorizer
            // invalidates the strip so it appears then.
            if (colorizer == null || adapter == null) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                if (i > 0) {
                    // Each tab after the first gets a divider on its left edge, coloured by the
                    // index of the tab before it.
                    paint.setColor(colorizer.getDividerColor(i - 1));
                    canvas.drawRect(tab.getLeft(), tab.getTop(), tab.getLeft() + dividerWidth, tab.getBottom(), paint);
                }
                if (i == adapter.getSelectedPosition()) {
                    paint.setColor(colorizer.getIndicatorColor(i));
                    // The indicator spans the selected tab's width along the strip's bottom.
                    canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
                }
            }
        }
    }
}
