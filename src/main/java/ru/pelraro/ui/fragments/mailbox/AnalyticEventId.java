/*
 * Together with a message id, this keys the listener's record of which events happened.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The mail view analytics events that are sent once per message.
 */
public enum AnalyticEventId {
    MESSAGE_VIEW_SCROLL,
    MESSAGE_VIEW_SMART_REPLY_SHOWN
}
