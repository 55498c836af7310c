/*
 * Change event in visitor form: each implementation calls the one Visitor method that matches its
 * kind of change.
 */
package ru.pelraro.data.cmd.database;

/**
 * One change a merge made to the stored list, replayed to a visitor.
 */
public interface MergeEvent<T> {

    void dispatch(Visitor<T> eventsListener);

    interface Visitor<T> {

        void onItemInserted(T item, InsertPosition position);

        void onItemChanged(T oldItem, T newItem);

        void onItemDeleted(T item);
    }
}
