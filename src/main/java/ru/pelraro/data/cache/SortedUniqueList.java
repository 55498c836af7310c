/*
 * Keeps values ascending with no two equal by compareTo, as long as they go in through add(V); the
 * copy constructor takes its source as is, so that source must already be sorted and unique.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A list kept in ascending order that holds each value once.
 */
public class SortedUniqueList<V extends Comparable<V>> extends ArrayList<V> {

    public SortedUniqueList() {
    }

    public SortedUniqueList(Collection<V> source) {
        super(source);
    }

    /**
     * False when an equal value is already in the list.
     */
    @Override
    public boolean add(V value) {
        int position = Collections.binarySearch(this, value);
        if (position >= 0) {
            return false;
        }
        // For [2, 5, 9] and 7, binarySearch gives -3, so 7 goes in at index 2.
        super.add(-position - 1, value);
        return true;
    }
}
