package ru.pelraro.logic.content;

/**
 * Contact operations handed out by the data manager (the files call none of its members yet).
 */
public interface ContactDataManager {
}
