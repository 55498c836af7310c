/*
 * Maps each helper the app changes to a fixed numeric id, which getIndex returns.
 */
package ru.pelraro.logic.helpers;

/**
 * The helpers the app changes itself, by the id the server keeps them under.
 */
public enum HelperType {
    THREAD_HELPER(1),
    TO_MYSELF_METATHREAD_HELPER(2);

    private final int index;

    HelperType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
