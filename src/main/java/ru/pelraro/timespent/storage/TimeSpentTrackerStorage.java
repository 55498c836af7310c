package ru.pelraro.timespent.storage;

/**
 * Where the time-spent tracker keeps what it measured; the app hands one shared instance around.
 */
public interface TimeSpentTrackerStorage {
}
