/*
 * Reads a request failure as a type, a server code and an optional text; the RequestErrorImpl
 * factories fill these in for each type.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

/**
 * Why a request failed, as told to a listener.
 */
public interface RequestError {

    Type getType();

    /**
     * The server's error code; 0 unless the type is SERVER.
     */
    int getCode();

    @Nullable
    String getDescription();

    enum Type {
        COMMON,
        RETRY_LIMIT_EXCEEDED,
        ATTEMPTS_EXCEEDED,
        SERVER
    }
}
