package ru.pelraro.logic.header;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Builds the header of a shown mail from its loaded content.
 */
public final class HeaderInfoBuilder {

    private HeaderInfoBuilder() {
    }

    /** The content's id, account, sender and subject; the folder and category stay those of the header. */
    public static HeaderInfo fromContent(MailMessageContent content, HeaderInfo header) {
        return new HeaderInfo(content.getId(), content.getAccount(), header.getFolderId(), content.getFrom(),
                content.getSubject(), header.getMailCategory());
    }
}
