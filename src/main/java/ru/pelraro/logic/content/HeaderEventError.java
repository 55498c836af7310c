package ru.pelraro.logic.content;

/**
 * Why loading the mail list of a folder failed, as a header listener is told.
 */
public enum HeaderEventError {
    NETWORK_ERROR,
    AUTH_ERROR,
    FOLDER_ACCESS_DENIED,
    DATA_MANAGER_NOT_READY
}
