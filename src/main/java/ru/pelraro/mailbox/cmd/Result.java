/*
 * Two outcomes told apart by subclass: Success gives back its value through getValue, and Failure
 * holds the error it was built with.
 */
package ru.pelraro.mailbox.cmd;

/**
 * A value or the error that stood in its way.
 */
public abstract class Result<T, E> {

    public static class Success<T, E> extends Result<T, E> {

        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getValue() {
            return data;
        }
    }

    public static class Failure<T, E> extends Result<T, E> {

        private final E error;

        public Failure(E error) {
            this.error = error;
        }
    }
}
