/*
 * Queues operations while one or more locks are held and passes the whole queue to applyOperations
 * when the lock count drops back to zero; while unlocked, each added operation is applied at once
 * through the same flush.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.List;

public abstract class OperationsBuffer<T> implements NotificationLockable {

    public interface Operation<T> {
        void apply(T item);
    }

    private int lockCount = 0;
    private final List<Operation<T>> operations = new ArrayList<>();

    private void flush() {
        // The subclass gets the live list, which is cleared right after it returns, so it must not
        // keep that reference.
        applyOperations(operations);
        operations.clear();
    }

    @Override
    public void lock() {
        lockCount++;
    }

    @Override
    public void unlock() {
        // Clamped at zero, so an extra unlock still flushes but leaves the count at 0; after two
        // locks, the first unlock leaves 1 and the second flushes.
        lockCount = lockCount > 0 ? lockCount - 1 : lockCount;
        if (lockCount == 0) {
            flush();
        }
    }

    public boolean isUnlocked() {
        return lockCount == 0;
    }

    public void addOperation(Operation<T> operation) {
        operations.add(operation);
        if (isUnlocked()) {
            flush();
        }
    }

    protected abstract void applyOperations(List<Operation<T>> operations);
}
