/*
 * Any switch over this enum has only DEFAULT to handle.
 */
package ru.pelraro.logic.content;

/**
 * How an attachment is uploaded. Only the value the data layer uses is here.
 */
public enum UploadType {
    DEFAULT
}
