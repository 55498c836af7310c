/*
 * Groups the mail server's error statuses. Each one is a CommandStatus.ERROR that carries the data
 * it was given, so callers tell them apart with instanceof. TornadoResponseProcessor creates the
 * first five from the error names in the server's answer.
 */
package ru.pelraro.serverapi;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * The mail server's own refusals.
 */
public final class MailCommandStatus {

    /**
     * Cannot be instantiated; the class only holds the nested statuses.
     */
    private MailCommandStatus() {
    }

    /**
     * T is the type of the carried data; from TornadoResponseProcessor, it is an ErrorForFlurry
     * holding the answer's status code and description.
     */
    public static class ATTEMPTS_EXCEEDED<T> extends CommandStatus.ERROR<T> {
        public ATTEMPTS_EXCEEDED(T data) {
            super(data);
        }
    }

    public static class NO_MSG<T> extends CommandStatus.ERROR<T> {
        public NO_MSG(T data) {
            super(data);
        }
    }

    public static class ERROR_FOLDER_NOT_EXIST<T> extends CommandStatus.ERROR<T> {
        public ERROR_FOLDER_NOT_EXIST(T data) {
            super(data);
        }
    }

    public static class ERROR_ATTACH_NOT_FOUND<T> extends CommandStatus.ERROR<T> {
        public ERROR_ATTACH_NOT_FOUND(T data) {
            super(data);
        }
    }

    public static class ERROR_CLOUD_IS_FULL<T> extends CommandStatus.ERROR<T> {
        public ERROR_CLOUD_IS_FULL(T data) {
            super(data);
        }
    }

    /**
     * The ads were loaded but could not be kept.
     */
    public static class ADS_POST_EXECUTE_ERROR<T> extends CommandStatus.ERROR<T> {
        /**
         * TornadoResponseProcessor does not produce this status.
         */
        public ADS_POST_EXECUTE_ERROR(T data) {
            super(data);
        }
    }
}
