/*
 * The three possible results that a CheckPinListener receives.
 */
package ru.pelraro.pin.check;

/**
 * The outcome of checking an entered pin against the stored one.
 */
public enum CheckPinStatus {
    CORRECT,
    WRONG,
    NOT_SET
}
