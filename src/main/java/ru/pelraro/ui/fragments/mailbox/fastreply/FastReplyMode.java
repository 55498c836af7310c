/*
 * Read from the host through SmartReplyInterface.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

/**
 * How quick replies are offered under a message: not at all, or as smart reply suggestions.
 */
public enum FastReplyMode {
    NONE,
    SMART_REPLY
}
