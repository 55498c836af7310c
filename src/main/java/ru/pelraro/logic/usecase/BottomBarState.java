/*
 * The two values carry no data beyond the constants themselves.
 */
package ru.pelraro.logic.usecase;

/**
 * Whether the bottom bar of the mail list screens is on screen.
 */
public enum BottomBarState {
    SHOWN,
    HIDDEN
}
