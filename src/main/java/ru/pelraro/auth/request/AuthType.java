/*
 * Callers branch on these two values to pick the confirmation step.
 */
package ru.pelraro.auth.request;

/**
 * How an account confirms its sign-in: by its password or by a code sent in an SMS.
 */
public enum AuthType {
    PASSWORD,
    SMS
}
