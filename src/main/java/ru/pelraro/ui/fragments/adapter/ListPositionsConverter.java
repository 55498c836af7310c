/*
 * The composite list adapter asks its converter for the number of rows, then for each row the
 * index of the adapter that owns it and the row's place inside that adapter; the answers hold
 * until recalculate runs again.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Places the items of a composite list's adapters: which adapter a list position belongs to and
 * where it stands in that adapter.
 */
public interface ListPositionsConverter {

    int getItemCount();

    int getAdapterIndex(int position);

    int getRelativePosition(int position);

    /** Counts the adapters' items again after one of them changed. */
    void recalculate();

    /** The id of the item at a position in the composite list; null: its adapter's own id. */
    default Long getItemId(int position) {
        return null;
    }
}
