/*
 * Joins several child adapters into one list, each held in a Section that may put a header row
 * before its items. Every position method walks the sections in order, skips empty ones and
 * subtracts each section's row count until the position falls inside one, then maps it to the
 * child's own index. View types are numbered 0 for headers, followed by a range for each child's
 * types, so recycled views go back to the right child. An observer registered on this adapter is
 * passed on to every section's adapter, so a change in any child refreshes the whole list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class SectionedListAdapter extends BaseAdapter {

    /**
     * The header type shared by all sections; item types start just above it.
     */
    private static int headerViewType = 0;
    private Context context;
    /**
     * When true, all sections are taken to use the first section's view types, so their type
     * numbers are not shifted per section.
     */
    private boolean itemViewTypesSame;

    /**
     * Only the most recently registered observer is kept and forwarded to the children.
     */
    private DataSetObserver observer;

    protected List<Section> sections = new ArrayList<Section>();

    public SectionedListAdapter(Context context) {
        this(context, false);
    }

    public SectionedListAdapter(Context context, boolean itemViewTypesSame) {
        this.context = context;
        this.itemViewTypesSame = itemViewTypesSame;
    }

    public Context getContext() {
        return context;
    }

    protected abstract View getHeaderView(String caption, int index,
            View convertView, ViewGroup parent);

    public void addSection(Section s) {
        this.sections.add(s);
        // A section added after the list is attached gets the observer at once, so its changes
        // still reach the list.
        if (observer != null) {
            s.adapter.registerDataSetObserver(observer);
        }
    }

    public void removeSections(@NonNull List<Section> scs) {
        // Matching uses Section.equals, which compares only adapters, so a section with the same
        // adapter but a different caption is removed too.
        Set<Section> setToRemove = new HashSet<>(scs);
        for (Iterator<Section> iter = sections.listIterator(); iter.hasNext(); ) {
            Section currItem = iter.next();
            if (setToRemove.contains(currItem)) {
                iter.remove();
                if (observer != null) {
                    currItem.adapter.unregisterDataSetObserver(observer);
                }
            }
        }
    }

    public Adapter getSectionAdapter(int range) {
        return sections.get(range).adapter;
    }

    public int getCount() {

        int total = 0;
        for (Section section : sections) {
            // Empty sections add nothing, not even their header; the others add one row for a
            // header. For example, sections of 3 items with a header, 0 items with a header and 2
            // items without give 4 + 0 + 2 = 6 rows.
            int sCount = section.adapter.getCount();
            if (sCount != 0 && section.hasHeader) {
                sCount++;
            }
            total += sCount;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Section section : sections) {
            int count = section.adapter.getCount();
            if (count == 0) {
                continue;
            }

            // A header position returns the Section itself, not an item.
            if (position == 0 && section.hasHeader) {
                return section;
            }

            if (section.hasHeader) {
                count += 1;
            }

            if (position < count) {
                if (section.hasHeader) {
                    position -= 1;
                }

                return section.adapter.getItem(position);
            } else {
                // In the six-row example, position 5 passes the first section (5 - 4 = 1), skips
                // the empty one and lands on item 1 of the last.
                position -= count;
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Item types begin at 1, and each earlier section shifts them by its view type count
        // unless itemViewTypesSame is set.
        int type = headerViewType + 1;
        for (Section section : sections) {
            int count = section.adapter.getCount();
            if (count != 0) {
                if (position == 0 && section.hasHeader) {
                    return headerViewType;
                }

                if (section.hasHeader) {
                    count += 1;
                }

                if (position < count) {
                    if (section.hasHeader) {
                        position -= 1;
                    }

                    return type + section.adapter.getItemViewType(position);
                } else {
                    position -= count;
                }
            }
            // Runs for empty sections too, which matches getViewTypeCount counting every section.
            // If the first section has 2 types and the second has 1, the third section's items
            // start at type 1 + 2 + 1 = 4.
            if (!itemViewTypesSame) {
                type += section.adapter.getViewTypeCount();
            }
        }

        // The position lies beyond all sections.
        return -1;
    }

    public boolean isEnabled(int position) {
        // Headers cannot be clicked; every other row counts as enabled, including an out-of-range
        // position, which yields -1.
        return getItemViewType(position) != headerViewType;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Counts every section, empty or not, so the header index passed on is the section's place
        // in the list.
        int sectionNum = 0;
        for (Section section : sections) {
            int count = section.adapter.getCount();
            if (count != 0) {
                if (position == 0 && section.hasHeader) {
                    return getHeaderView(section.caption, sectionNum, convertView,
                            parent);
                }

                if (section.hasHeader) {
                    count += 1;
                }

                if (position < count) {

                    if (section.hasHeader) {
                        position -= 1;
                    }

                    return section.adapter.getView(position, convertView,
                            parent);
                } else {
                    position -= count;
                }
            }
            sectionNum++;
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        int total;
        // One slot for headers plus either the first section's types or the sum over all sections,
        // the same numbering that getItemViewType uses.
        if (itemViewTypesSame) {
            total = 1;
            if (sections.size() > 0) {
                total += sections.get(0).adapter.getViewTypeCount();
            }
        } else {
            total = 1;
            for (Section section : sections) {
                total += section.adapter.getViewTypeCount();
            }
        }
        return total;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The parent keeps its own registration and the observer is also forwarded to each child
        // adapter.
        this.observer = observer;
        for (Section section : sections) {
            section.adapter.registerDataSetObserver(this.observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // Clears the remembered observer so sections added later are not registered with it.
        this.observer = null;
        for (Section section : sections) {
            section.adapter.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Pairs a child adapter with a caption and a flag for whether a header row comes before its
     * items; equality depends only on the adapter.
     */
    public static class Section {
        private final String caption;
        protected final Adapter adapter;
        private final boolean hasHeader;

        public Section(String caption, Adapter adapter, boolean needHeader) {
            this.caption = caption;
            this.adapter = adapter;
            hasHeader = needHeader;
        }

        public Section(String caption, Adapter adapter) {
            this(caption, adapter, true);
        }

        public Section(Adapter adapter) {
            this("", adapter, false);
        }

        /**
         * The flag becomes hasHeader, so true adds a header row with an empty caption.
         */
        public Section(Adapter adapter, boolean drawDivider) {
            this("", adapter, drawDivider);
        }

        @Override
        public int hashCode() {
            return Objects.hash(adapter);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Section section = (Section) o;
            return Objects.equals(adapter, section.adapter);
        }
    }
}
