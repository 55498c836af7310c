/*
 * Base of the sections that OptionsAdapter joins into one list: the count and the items come from
 * the list given here, while each subclass draws its rows with the shared inflater and context.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A section of the options list: its items, each shown by the section's own view.
 */
public abstract class OptionSection<T> {

    protected final Context sectionContext;
    protected final LayoutInflater inflater;
    /**
     * Kept, not copied, so a subclass holding the same list can change the section's items.
     */
    private final List<T> items;

    public OptionSection(Context context, List<T> items) {
        this.sectionContext = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
