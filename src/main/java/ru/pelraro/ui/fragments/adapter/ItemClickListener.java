/*
 * Generic over the holder type, so each list gets its own holder class without casting.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * A click on a row of a list, given with the row's holder.
 */
public interface ItemClickListener<T> {

    void onItemClick(T holder);
}
