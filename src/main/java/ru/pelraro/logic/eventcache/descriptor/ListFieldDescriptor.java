/*
 * Lifts an item descriptor to whole lists. copy builds a new ArrayList of item copies, so later
 * changes to the source list do not reach the copy. hashCode and equals follow the item descriptor
 * position by position, so order matters. describe prints each item's own description.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list compared, copied and written item by item through the items' descriptor.
 */
public class ListFieldDescriptor<T> implements FieldDescriptor<List<T>> {

    private final FieldDescriptor<T> itemDescriptor;

    public ListFieldDescriptor(FieldDescriptor<T> itemDescriptor) {
        this.itemDescriptor = itemDescriptor;
    }

    @Override
    public List<T> copy(List<T> value) {
        if (value == null) {
            return null;
        }
        List<T> copy = new ArrayList<>(value.size());
        for (T item : value) {
            copy.add(itemDescriptor.copy(item));
        }
        return copy;
    }

    @Override
    public int hashCode(List<T> value) {
        if (value == null) {
            return 0;
        }
        int hash = 1;
        for (T item : value) {
            // Uses the same 31-based fold as List.hashCode, with item hashes taken from the
            // descriptor: for item hashes 2 and 3 it gives 31 * (31 * 1 + 2) + 3 = 1026.
            hash = 31 * hash + itemDescriptor.hashCode(item);
        }
        return hash;
    }

    @Override
    public boolean equals(List<T> first, List<T> second) {
        if (first == null || second == null) {
            return first == second;
        }
        // Differing sizes fail at once; otherwise [a, b] and [b, a] are unequal unless the items
        // also match pairwise in that order.
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!itemDescriptor.equals(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(List<T> value) {
        if (value == null) {
            return "null";
        }
        List<String> items = new ArrayList<>(value.size());
        for (T item : value) {
            items.add(itemDescriptor.describe(item));
        }
        return items.toString();
    }
}
