/*
 * Lists the single cause value passed with mail-list ad requests.
 */
package ru.pelraro.ui.fragments.mailbox.list;

/**
 * Why a mail list asks for its ads (sent with the request's analytics).
 */
public enum AdsLoadCause {
    SCREEN_RESUMED
}
