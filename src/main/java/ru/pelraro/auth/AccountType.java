/*
 * A plain two-value enum with no fields, so each constant is known by its name alone.
 */
package ru.pelraro.auth;

/**
 * Whether an account's cloud storage is known: an account with a cloud quota of its own, or one
 * whose quota is not known.
 */
public enum AccountType {
    CLOUD,
    UNKNOWN
}
