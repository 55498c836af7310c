/*
 * Used by the mails adapter to find the row of the mail a header describes, by comparing the
 * header's mail id with each row's; rows that are not MailItem never match.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * Finds the list's row of the mail a header tells of (the mail open beside the list): the mail with
 * that id, or the thread whose last mail it is.
 */
public class CommonMatcher implements BaseMailMessagesAdapter.Matcher<MailListItem<?>> {

    private final HeaderInfo headerInfo;

    public CommonMatcher(HeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    @Override
    public boolean matches(MailListItem<?> item) {
        // A null header id matches nothing, not even a mail whose own id is null.
        return item instanceof MailItem
                && headerInfo.getMailMessageId() != null
                && headerInfo.getMailMessageId().equals(((MailItem<?>) item).getMailMessageId());
    }
}
