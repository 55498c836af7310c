package ru.pelraro.ui.fragments.adapter;

/**
 * An item of an attachment strip: a file attachment or a money transfer.
 */
public interface AttachableEntity {
}
