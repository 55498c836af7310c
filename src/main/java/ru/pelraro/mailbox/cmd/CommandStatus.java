/*
 * A command's outcome told by subclass, OK or ERROR, each with optional data that the no-argument
 * constructors leave null.
 */
package ru.pelraro.mailbox.cmd;

/**
 * How a command ended, with the data it hands back.
 */
public abstract class CommandStatus<T> {

    private final T data;

    public CommandStatus(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public static class OK<T> extends CommandStatus<T> {

        public OK() {
            super(null);
        }

        public OK(T data) {
            super(data);
        }
    }

    public static class ERROR<T> extends CommandStatus<T> {

        public ERROR() {
            this(null);
        }

        public ERROR(T data) {
            super(data);
        }
    }
}
