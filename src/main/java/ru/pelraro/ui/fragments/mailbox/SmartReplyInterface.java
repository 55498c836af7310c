/*
 * A single query: NONE means no quick replies, SMART_REPLY means suggestions.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;

/**
 * An activity offering quick replies under the messages it shows.
 */
public interface SmartReplyInterface {

    FastReplyMode getFastReplyMode();
}
