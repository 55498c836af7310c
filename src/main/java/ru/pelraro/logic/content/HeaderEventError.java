/*
 * The four reasons a folder's mail list can fail to load.
 */
package ru.pelraro.logic.content;

/**
 * Why loading the mail list of a folder failed, as a header listener is told.
 */
public enum HeaderEventError {
    AUTH,
    FOLDER_ACCESS_DENIED,
    FOLDER_NOT_EXIST,
    NETWORK
}
