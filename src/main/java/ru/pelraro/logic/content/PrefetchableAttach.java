package ru.pelraro.logic.content;

/**
 * An attachment the app may download ahead of time.
 */
public interface PrefetchableAttach {

    /**
     * The column that holds the attachment's id.
     */
    String getIdColumn();

    /**
     * True when the attachment's data may still change, so it is not worth prefetching yet.
     */
    boolean isUnstableData();
}
