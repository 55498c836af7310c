/*
 * One constant for each gesture or path that switches the mail list into selection.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Why the mail list entered edit (selection) mode; sent to analytics by name.
 */
public enum EnablingEditModeReason {
    AVATAR_TAP,
    LONG_ITEM_CLICK,
    META_THREAD_EDIT
}
