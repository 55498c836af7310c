/*
 * Represents a run of consecutive integer indices as an offset and length, with one shared empty
 * instance for every zero-length range. Factories build ranges from inclusive endpoints, from
 * offset and length, or from a page number. Instances are immutable: shift and intersect return
 * new ranges, and subListOf clips the range to a collection and returns that slice. getStart is
 * the first index, getEnd is one past the last, and getLastIndex is the last.
 */
package ru.pelraro.data.cmd.imap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

abstract class Range {

    // Both indices are inclusive and may be given in any order.
    public static Range between(int start, int end) {
        int startIndex = Math.min(start, end);
        int endIndex = Math.max(start, end);
        // Never yields the empty range. For example, between(7, 3) gives offset 3 and length 5,
        // covering indices 3 to 7.
        return new NotEmptyRange(startIndex, endIndex - startIndex + 1);
    }

    public static Range ofOffsetLength(int offset, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length should be non-negative");
        }
        // Every zero-length request returns the shared EMPTY_RANGE, which discards the offset.
        // Negative offsets are not rejected.
        if (length == 0) {
            return EMPTY_RANGE;
        }
        return new NotEmptyRange(offset, length);
    }

    public static Range forPage(int page, int perPage) {
        // Pages are zero-based: forPage(2, 20) gives offset 40 and length 20, covering indices 40
        // to 59. perPage 0 yields the empty range, and a negative perPage throws.
        return ofOffsetLength(page * perPage, perPage);
    }

    public abstract int getStart();

    public abstract int getEnd();

    public abstract int getLastIndex();

    public abstract int getLength();

    public abstract Range shift(int offset);

    public abstract Range intersect(Range r);

    public abstract <T> List<T> subListOf(Collection<T> collection);

    /**
     * Shared instance whose start, end and last index all report 0.
     */
    private static final Range EMPTY_RANGE = new EmptyRange();

    private static class EmptyRange extends Range {
        @Override
        public int getStart() {
            return 0;
        }

        @Override
        public int getEnd() {
            return 0;
        }

        @Override
        public int getLastIndex() {
            return 0;
        }

        @Override
        public int getLength() {
            return 0;
        }

        /**
         * Intersecting or shifting the empty range leaves it empty, anchored at 0.
         */
        @Override
        public Range intersect(Range r) {
            return this;
        }

        @Override
        public Range shift(int offset) {
            return this;
        }

        @Override
        public <T> List<T> subListOf(Collection<T> c) {
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "NullRange";
        }
    }

    private static class NotEmptyRange extends Range {

        private final int offset;
        private final int length;

        private NotEmptyRange(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int getStart() {
            return offset;
        }

        @Override
        public int getEnd() {
            // Exclusive end, so getStart and getEnd can be passed straight to List.subList.
            return offset + length;
        }

        @Override
        public int getLastIndex() {
            return offset + length - 1;
        }

        @Override
        public int getLength() {
            return length;
        }

        @Override
        public Range intersect(Range r) {
            // Disjoint ranges give the empty range; for example, 2..5 against 6..9 fails because 5
            // < 6. The length check is needed because EmptyRange reports start and last index 0,
            // which would otherwise look like an overlap at index 0.
            if (getLastIndex() < r.getStart() || getStart() > r.getLastIndex() || r.getLength() == 0) {
                return ofOffsetLength(offset, 0);
            }
            // Overlap runs from the later start to the earlier end. For example, 2..5 intersected
            // with 4..9 gives between(4, 5), which is offset 4 and length 2.
            return between(
                    Math.max(getStart(), r.getStart()),
                    Math.min(getLastIndex(), r.getLastIndex())
            );
        }

        @Override
        public Range shift(int offset) {
            // The parameter shadows the field, so this.offset is the current start. For example,
            // offset 5 shifted by -3 becomes offset 2, with the length kept.
            return ofOffsetLength(this.offset + offset, length);
        }

        @Override
        public <T> List<T> subListOf(Collection<T> c) {
            // Clips to valid indices. With 10 elements, offset 8 and length 5 become 8..9, giving
            // subList(8, 10); offset -3 and length 5 become 0..1. With no overlap, or with an
            // empty collection, the empty range gives subList(0, 0).
            Range range = intersect(ofOffsetLength(0, c.size()));
            // Copying into an ArrayList lets any Collection be sliced; the result is a view of
            // this copy, not of c.
            List<T> list = new ArrayList<>(c);
            return list.subList(range.getStart(), range.getEnd());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality is by offset and length. The empty range needs no override because it is a
            // single instance.
            if (o == null || getClass() != o.getClass()) return false;

            NotEmptyRange that = (NotEmptyRange) o;

            if (offset != that.offset) return false;
            return length == that.length;
        }

        @Override
        public int hashCode() {
            int result = offset;
            result = 31 * result + length;
            return result;
        }

        @Override
        public String toString() {
            return "NotEmptyRange{" +
                    "mOffset=" + offset +
                    ", mLength=" + length +
                    '}';
        }
    }

}
