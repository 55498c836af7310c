/*
 * Turns either a loaded letter or a list entry into a HeaderInfo, each through a static factory
 * that chains the with* setters.
 */
package ru.pelraro.logic.header;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailItem;

/**
 * Builds the header of a shown mail from its loaded content.
 */
public final class HeaderInfoBuilder {

    private HeaderInfoBuilder() {
    }

    /** The content's id, account, addresses, date and marks; the folder, category, thread, payments and reminder stay the header's. */
    public static HeaderInfo fromContent(MailMessageContent content, HeaderInfo header) {
        // The thread count passes only through hasMultipleMessages, so an exact count of 5 comes
        // back as 2; only whether it exceeds one survives.
        return new HeaderInfo(content.getId(), content.getAccount(), header.getFolderId(), content.getFrom(),
                content.getSubject(), header.getMailCategory())
                .withDetails(content.getTo(), content.getCC(), content.getDate(), content.isFlagged(), content.isUnread(), content.isNewsletter())
                .withThread(header.getThreadId(), header.hasMultipleMessages() ? 2 : 1)
                .withPaymentsMeta(header.getMailPaymentsMeta())
                .withReminderTime(header.getReminderTime());
    }

    /** The header of a mail of a list: its identity, addresses, date, marks, thread, payments, category and the reminder ahead. */
    public static HeaderInfo fromMail(MailMessage mail) {
        // A list mail gets no cc, no thread id (so it can be compared with a loaded message) and a
        // count of one, and a missing date becomes 0. The reminder time is kept only while the
        // reminder state is WAITING; any other state gives -1.
        return new HeaderInfo(mail.getId(), mail.getAccountName(), mail.getFolderId(), mail.getFrom(), mail.getSubject(),
                mail.getTransactionCategory())
                .withDetails(mail.getTo(), null, mail.getDate() == null ? 0 : mail.getDate().getTime(), mail.isFlagged(),
                        mail.isUnread(), mail.isNewsletter())
                .withPaymentsMeta(mail.getMailPaymentsMeta())
                .withReminderTime(mail.hasReminder() == MailItem.RemindState.WAITING ? mail.getSnoozeDate() : -1L);
    }
}
