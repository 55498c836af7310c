package ru.pelraro.data.cmd.database;

import java.util.Collections;
import java.util.List;

/**
 * Holds what a database command answers.
 */
public class AsyncDbHandler {

    /**
     * The rows a command read or the number of rows it changed.
     */
    public static class CommonResponse<T, ID> {

        private final T item;
        private final List<T> items;
        private final int count;

        public CommonResponse(T item) {
            this(item, item == null ? 0 : 1);
        }

        public CommonResponse(int count) {
            this(null, count);
        }

        public CommonResponse(T item, int count) {
            this.item = item;
            this.items = item == null ? Collections.<T>emptyList() : Collections.singletonList(item);
            this.count = count;
        }

        public CommonResponse(List<T> items) {
            this.items = items;
            this.item = items == null || items.isEmpty() ? null : items.get(0);
            this.count = items == null ? 0 : items.size();
        }

        public T getItem() {
            return item;
        }

        public List<T> getItems() {
            return items;
        }

        public int getCount() {
            return count;
        }
    }
}
