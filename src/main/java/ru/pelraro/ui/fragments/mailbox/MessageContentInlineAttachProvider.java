/*
 * Looks up an inline attachment by content id in the message's attachment list. It returns the
 * first attachment whose cid equals the given string, compared case-sensitively. A null message, a
 * null cid or no match gives null.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * Finds the inline attachment a "cid:" link of the message body points to.
 */
public class MessageContentInlineAttachProvider {

    @Nullable
    private final MailMessageContent content;

    public MessageContentInlineAttachProvider(@Nullable MailMessageContent content) {
        this.content = content;
    }

    @Nullable
    public Attach getInlineAttach(String cid) {
        if (content == null || cid == null) {
            return null;
        }
        for (Attach attach : content.getAttachList()) {
            if (cid.equals(attach.getCid())) {
                return attach;
            }
        }
        return null;
    }
}
