/*
 * Immutable RequestError made only through its static factories, one per type. The three
 * non-server kinds always carry code 0 and no description, while fromServerError keeps the
 * server's code and text as given.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

public class RequestErrorImpl implements RequestError {

    private final Type type;
    private final int code;
    @Nullable
    private final String description;

    /**
     * Private, so every instance comes from a factory, which keeps the code at 0 for every type
     * but SERVER.
     */
    private RequestErrorImpl(Type type, int code, @Nullable String description) {
        this.type = type;
        this.code = code;
        this.description = description;
    }

    public static RequestError commonError() {
        return new RequestErrorImpl(Type.COMMON, 0, null);
    }

    public static RequestError retryLimitExceeded() {
        return new RequestErrorImpl(Type.RETRY_LIMIT_EXCEEDED, 0, null);
    }

    public static RequestError attemptsExceeded() {
        return new RequestErrorImpl(Type.ATTEMPTS_EXCEEDED, 0, null);
    }

    public static RequestError fromServerError(int code, @Nullable String description) {
        return new RequestErrorImpl(Type.SERVER, code, description);
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Nullable
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Used for logging. A missing description prints as null, e.g. RequestError{SERVER,
        // code=500, description=null}.
        return "RequestError{" + type + ", code=" + code + ", description=" + description + "}";
    }
}
