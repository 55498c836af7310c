package ru.pelraro.data.cmd.database;

/**
 * Where an inserted message stands among the account's known messages.
 */
public enum InsertPosition {
    /**
     * Above every known message, or the account had none.
     */
    ABOVE_ALL,
    /**
     * Below the newest known message.
     */
    BELOW_NEWEST,
    /**
     * The known messages were not looked up.
     */
    UNKNOWN
}
