/*
 * Two counters an attachment keeps, plus the name of its id column.
 */
package ru.pelraro.logic.content;

/**
 * How often an attachment was asked for and how often it was downloaded.
 */
public interface AttachStatus {

    int getTimesDownloaded();

    int getTimesRequested();

    String getIdColumn();
}
