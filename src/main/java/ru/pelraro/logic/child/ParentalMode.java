/*
 * The constant names are what ParentalModeStorageMapper reads back, so renaming a constant makes
 * its stored values unreadable.
 */
package ru.pelraro.logic.child;

/**
 * Whether an account is a parent's, a child's, or has no parental control.
 */
public enum ParentalMode {
    PARENT, CHILD, OFF
}
