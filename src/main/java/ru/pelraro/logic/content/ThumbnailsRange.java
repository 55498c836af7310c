/*
 * Immutable pair of list positions; nothing checks that first is at most last or that either
 * position is in range.
 */
package ru.pelraro.logic.content;

/**
 * The positions, first to last inclusive, of the list items whose thumbnails are to be updated.
 */
public class ThumbnailsRange {

    private final int first;
    private final int last;

    public ThumbnailsRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }
}
