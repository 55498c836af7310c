/*
 * Lets a caller read the shown message's content; the result must be checked for null before use.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Gives the content of the shown message, null until it is loaded.
 */
public interface MailMessageContentProvider {

    @Nullable
    MailMessageContent getMessageContent();
}
