package ru.pelraro.logic.header;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Builds the header of a shown mail from its loaded content.
 */
public final class HeaderInfoBuilder {

    private HeaderInfoBuilder() {
    }

    /** The content's id, account, addresses, date and marks; the folder, category, thread, payments and reminder stay the header's. */
    public static HeaderInfo fromContent(MailMessageContent content, HeaderInfo header) {
        return new HeaderInfo(content.getId(), content.getAccount(), header.getFolderId(), content.getFrom(),
                content.getSubject(), header.getMailCategory())
                .withDetails(content.getTo(), content.getCC(), content.getDate(), content.isFlagged(), content.isUnread(), content.isNewsletter())
                .withThread(header.getThreadId(), header.hasMultipleMessages() ? 2 : 1)
                .withPaymentsMeta(header.getMailPaymentsMeta())
                .withReminderTime(header.getReminderTime());
    }
}
