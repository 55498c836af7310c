/*
 * Maps a stored name back to its ParentalMode constant with valueOf.
 */
package ru.pelraro.logic.child;

import androidx.annotation.Nullable;

/**
 * Reads the parental mode stored by name in an account's user data; an account with none stored
 * has no parental control.
 */
public class ParentalModeStorageMapper {

    public static ParentalMode fromStorage(@Nullable String stored) {
        // A name that matches no constant, including one in a different case, makes valueOf throw
        // IllegalArgumentException.
        return stored == null ? ParentalMode.OFF : ParentalMode.valueOf(stored);
    }
}
