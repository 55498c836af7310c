/*
 * The declaration order is the sign-in order, so ordinal() grows as a sign-in advances.
 */
package ru.pelraro.auth.request;

/**
 * The steps a sign-in goes through, in order.
 */
public enum ProgressStep {
    CHECKING_CREDENTIALS,
    GETTING_TOKEN,
    LOADING_PROFILE
}
