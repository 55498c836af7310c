/*
 * Groups ERROR subclasses that let callers tell network and session failures apart by type with
 * instanceof. Each status may carry data. The outer class is only a namespace that cannot be
 * instantiated.
 */
package ru.pelraro.network;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * How a request failed on its way to the server or at its session.
 */
public final class NetworkCommandStatus {

    /**
     * Private, so the class serves only as a holder of the nested statuses.
     */
    private NetworkCommandStatus() {
    }

    /**
     * The server took no session for the account.
     */
    public static class NO_AUTH<T> extends CommandStatus.ERROR<T> {
        public NO_AUTH() {
        }

        public NO_AUTH(T data) {
            super(data);
        }
    }

    /**
     * The account's session is no longer valid.
     */
    public static class BAD_SESSION<T> extends CommandStatus.ERROR<T> {
        public BAD_SESSION() {
        }

        public BAD_SESSION(T data) {
            super(data);
        }
    }

    /**
     * The folder asks for its own login first.
     */
    public static class FOLDER_ACCESS_DENIED<T> extends CommandStatus.ERROR<T> {
        public FOLDER_ACCESS_DENIED() {
        }

        public FOLDER_ACCESS_DENIED(T data) {
            super(data);
        }
    }

    /**
     * Every attempt to reach the server failed; the data is the last failure.
     */
    public static class ERROR_RETRY_LIMIT_EXCEEDED<T> extends CommandStatus.ERROR<T> {
        /**
         * NetworkCommand uses the constructor with data, passing the last IOException, which is
         * null when cancellation stopped the loop before any try failed.
         */
        public ERROR_RETRY_LIMIT_EXCEEDED() {
        }

        public ERROR_RETRY_LIMIT_EXCEEDED(T data) {
            super(data);
        }
    }
}
