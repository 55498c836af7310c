/*
 * Adds no behaviour of its own; it passes the given content types on to ResourceObserver.
 */
package ru.pelraro.data.dao;

/**
 * An observer of the content of the given MIME types, registered through ObservableContent.
 */
public abstract class ContentObserver extends ResourceObserver {

    public ContentObserver(String... contentTypes) {
        super(contentTypes);
    }
}
