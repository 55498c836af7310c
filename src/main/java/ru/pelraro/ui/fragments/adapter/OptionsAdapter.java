/*
 * Joins several option sections into one list: every call maps the flat position to a section and
 * to the row's place in it, then hands the work to that section. Sections keep their order, and a
 * section with no items takes up no rows.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The options list: its sections one after another, each row shown by its section.
 */
public class OptionsAdapter extends BaseAdapter {

    /** An item of the options list. */
    public static class OptionItemInfo {
        private final String title;

        public OptionItemInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final List<OptionSection<?>> sections;

    public OptionsAdapter(List<OptionSection<?>> sections) {
        this.sections = sections;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (OptionSection<?> section : sections) {
            count += section.getCount();
        }
        return count;
    }

    /** The section of the row, its place in the section left in position[0]. */
    private int findSection(int[] position) {
        // Walks the sections and subtracts their counts; the array lets one walk give both
        // results. With sections of 2 and 3 items, position 3: 3 >= 2 leaves 1 in section 1, then
        // 1 < 3 stops. A position at or past the total runs out of sections, and sections.get
        // throws.
        int index = 0;
        while (position[0] >= sections.get(index).getCount()) {
            position[0] -= sections.get(index++).getCount();
        }
        return index;
    }

    @Override
    public Object getItem(int position) {
        int[] inSection = {position};
        return sections.get(findSection(inSection)).getItem(inSection[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per section keeps a recycled view within its own section's rows;
        // AbsListView rejects a count below one, so the floor of 1 covers an empty section list.
        return Math.max(1, sections.size());
    }

    @Override
    public int getItemViewType(int position) {
        return findSection(new int[]{position});
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] inSection = {position};
        return sections.get(findSection(inSection)).getView(inSection[0], convertView, parent);
    }
}
