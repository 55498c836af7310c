/*
 * merge is the only entry point, and it drives the Delegate in a fixed order: onReset, sort,
 * onElementsLoaded, loadRange, insert or change per page item, one bulk remove, then trimming of
 * the top and bottom. The delegate owns the store and every side effect. The merger only keeps a
 * key-to-item map for the length of one call.
 */
package ru.pelraro.logic.content;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges a page of items received from the server into the stored list through a delegate. The
 * page is sorted in the list's order; stored items between its first and last item are matched by
 * key: items the store lacks are inserted at their index in the page, stored items that differ are
 * changed, and stored items the page lacks are removed. When the page starts (ends) the content,
 * stored items before its first (after its last) item are removed too; an empty page empties the
 * list.
 */
public class ContentMerger<T> {

    /**
     * What bounds the content a page belongs to.
     */
    public enum Range {
        /**
         * The ids of the content's first and last item, as the delegate knows them: a page starts
         * or ends the content only when its first or last item says so.
         */
        ID,
        /**
         * The page's own first and last entity: the page is the whole content.
         */
        ENTITY
    }

    public interface Delegate<T> {

        /**
         * Called before each merge.
         */
        void onReset();

        /**
         * Called with the sorted page before anything is stored.
         */
        void onElementsLoaded(List<T> news);

        /**
         * The stored items from first to last, both included, in the list's order.
         */
        List<T> loadRange(T first, T last, List<T> news) throws SQLException;

        /**
         * Keys are compared by equals and hashCode in a map. Two items count as the same only when
         * their keys are equal, so keys should be unique within a page and within the stored
         * range.
         */
        Object getKey(T item);

        /**
         * Only asked for items present on both sides; unchanged items get no callback at all.
         */
        boolean isChanged(T stored, T received);

        void onItemInserted(T element, int index);

        void onItemChanged(T element, T old, int index);

        /**
         * Receives all leftover stored items at once, in the order loadRange gave them. merge
         * ignores the returned count.
         */
        int remove(List<T> items);

        /**
         * Removes the stored items before the element; a null element removes them all.
         */
        int removeTop(T element);

        /**
         * Removes the stored items after the element; a null element removes them all.
         */
        int removeBottom(T element);

        /**
         * Only asked when getRange is ID; with ENTITY both ends are trimmed regardless.
         */
        boolean isContentStart(T element);

        boolean isContentEnd(T element);

        /**
         * Must order items as the stored list does. The page is sorted with it, and the first and
         * last items after sorting bound loadRange and the trimming.
         */
        Comparator<T> getComparator();

        Range getRange();
    }

    private final Delegate<T> delegate;

    public ContentMerger(Delegate<T> delegate) {
        this.delegate = delegate;
    }

    public void merge(List<T> received) throws SQLException {
        delegate.onReset();
        // The page is copied, so sorting never reorders the caller's list.
        List<T> news = new ArrayList<>(received);
        Collections.sort(news, delegate.getComparator());
        delegate.onElementsLoaded(news);
        // removeBottom(null) removes every stored item, so an empty page clears the list whatever
        // getRange says. No other delegate call follows.
        if (news.isEmpty()) {
            delegate.removeBottom(null);
            return;
        }
        T first = news.get(0);
        T last = news.get(news.size() - 1);
        // LinkedHashMap keeps loadRange's order, so leftovers reach remove in list order. If two
        // stored items share a key, only the later one is kept.
        Map<Object, T> stored = new LinkedHashMap<>();
        for (T item : delegate.loadRange(first, last, news)) {
            stored.put(delegate.getKey(item), item);
        }
        for (int index = 0; index < news.size(); index++) {
            T item = news.get(index);
            // remove both finds the match and claims it, so anything still in the map after the
            // loop is stored but absent from the page. A second page item with a key already
            // claimed counts as new and is inserted.
            T old = stored.remove(delegate.getKey(item));
            if (old == null) {
                // The index is the position within the sorted page, not within the whole list.
                // Example: stored keys A, C, D and a page A, B, D with A altered. The result is
                // onItemChanged(A, 0) and onItemInserted(B, 1), D gets no call, and C is removed.
                delegate.onItemInserted(item, index);
            } else if (delegate.isChanged(old, item)) {
                delegate.onItemChanged(item, old, index);
            }
        }
        if (!stored.isEmpty()) {
            // A copy of the leftovers is passed, so the delegate can keep the list after the map
            // goes away.
            delegate.remove(new ArrayList<>(stored.values()));
        }
        boolean wholeContent = delegate.getRange() == Range.ENTITY;
        // Trimming uses the sorted page's ends, after the items inside the range are merged.
        // Example with Range.ID where only the last item reports isContentEnd: only
        // removeBottom(last) runs, and stored items before first stay.
        if (wholeContent || delegate.isContentStart(first)) {
            delegate.removeTop(first);
        }
        if (wholeContent || delegate.isContentEnd(last)) {
            delegate.removeBottom(last);
        }
    }
}
