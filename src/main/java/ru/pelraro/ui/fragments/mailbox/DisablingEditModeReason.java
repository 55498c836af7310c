/*
 * The constant names are what analytics receives, so renaming one changes the reported value.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Why the mail list left edit (selection) mode; sent to analytics by name.
 */
public enum DisablingEditModeReason {
    SYSTEM_BACK_BUTTON,
    SOFT_BACK_BUTTON,
    TOOLBAR_UNSELECT_ALL,
    ACTION_PERFORMED,
    LAST_ITEM_CLICK,
    META_THREAD_CANCEL_EDIT
}
