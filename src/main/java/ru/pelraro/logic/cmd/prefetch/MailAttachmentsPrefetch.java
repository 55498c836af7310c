/*
 * The single mail goes through the same filter as larger selections: nothing is queued when its
 * content is not stored, has no sender, or all its attachments are unstable or already fetched.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;
import java.util.Collections;

import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the attachments of one mail.
 */
public class MailAttachmentsPrefetch extends OrdinaryPrefetch {
    private final String mailId;

    public MailAttachmentsPrefetch(Context context, MailboxContext mailboxContext, String mailId) {
        super(context, mailboxContext);
        this.mailId = mailId;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addAttachments(Collections.singletonList(mailId));
    }
}
