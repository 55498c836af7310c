/*
 * Every CommonResponse constructor funnels into the five-argument private one. The item is kept
 * consistent with the list, and success means only that no error is held.
 */
package ru.pelraro.data.cmd.database;

import java.util.Collections;
import java.util.List;

/**
 * Holds what a database command answers.
 */
public class AsyncDbHandler {

    /**
     * The rows a command read or the number of rows it changed, the undo info it recorded, or the
     * error it failed with.
     */
    public static class CommonResponse<T, ID> {

        private final T item;
        private final List<T> items;
        private final int count;
        private final UndoHolder undoHolder;
        private final Exception error;

        /**
         * The count follows the item: 1 for a non-null item, 0 for null.
         */
        public CommonResponse(T item) {
            this(item, item == null ? 0 : 1);
        }

        public CommonResponse(int count) {
            this(null, count);
        }

        public CommonResponse(int count, UndoHolder undoHolder) {
            // Used by commands that change rows, so the count is returned together with the undo
            // info recorded for those rows.
            this(null, count, undoHolder, null);
        }

        public CommonResponse(T item, int count) {
            this(item, count, null, null);
        }

        public CommonResponse(List<T> items) {
            // The item is the first element and the count is the size. For example, three rows
            // give the first row and count 3. An empty list gives a null item and count 0. A null
            // list gives a null item, count 0, and a null getItems.
            this(items == null || items.isEmpty() ? null : items.get(0), items == null ? 0 : items.size(),
                    null, null, items);
        }

        public CommonResponse(Exception error) {
            // An error response has no item and count 0, and isSuccess is false.
            this(null, 0, null, error);
        }

        private CommonResponse(T item, int count, UndoHolder undoHolder, Exception error) {
            // For every constructor except the list one, items is derived from the item: a
            // singleton list, or an empty list when the item is null.
            this(item, count, undoHolder, error,
                    item == null ? Collections.<T>emptyList() : Collections.singletonList(item));
        }

        private CommonResponse(T item, int count, UndoHolder undoHolder, Exception error, List<T> items) {
            this.item = item;
            this.items = items;
            this.count = count;
            this.undoHolder = undoHolder;
            this.error = error;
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

        public UndoHolder getUndoHolder() {
            return undoHolder;
        }

        /**
         * A count of 0 is still a success; only a held error makes this false.
         */
        public boolean isSuccess() {
            return error == null;
        }

        /**
         * isSuccessful, isFailed and hasError are all derived from isSuccess and carry no state of
         * their own.
         */
        public boolean isSuccessful() {
            return isSuccess();
        }

        public boolean isFailed() {
            return !isSuccess();
        }

        public boolean hasError() {
            return !isSuccess();
        }

        public Exception getError() {
            return error;
        }

        /**
         * Same value as getItem.
         */
        public T getData() {
            return item;
        }

        /**
         * The item, for a response whose item is a result built from the rows rather than a row.
         */
        public Object getResult() {
            return item;
        }

        public List<T> getList() {
            return items;
        }
    }
}
