/*
 * Two display modes for a shared folder: shown normally, or hidden.
 */
package ru.pelraro.logic.content;

/**
 * How a folder shared with the account is shown: normally, or hidden from the folder list.
 */
public enum EnumShareType {
    NONE,
    HIDE
}
