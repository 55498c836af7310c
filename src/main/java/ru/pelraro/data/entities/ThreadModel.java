/*
 * Immutable holder of one thread id, set once at construction and read through its getter.
 */
package ru.pelraro.data.entities;

/**
 * The thread whose mails a list shows.
 */
public class ThreadModel {

    private final String threadId;

    public ThreadModel(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadId() {
        return threadId;
    }
}
