/*
 * Immutable pairing of a message id with a configured deeplink smart reply; the id tells which
 * message it belongs to.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import ru.pelraro.config.Configuration;

/**
 * The configured deeplink smart reply matched to the sender of one message.
 */
public class DeepFastReply {

    private final String mailMessageId;
    private final Configuration.DeeplinkSmartReply smartReply;

    public DeepFastReply(String mailMessageId, Configuration.DeeplinkSmartReply smartReply) {
        this.mailMessageId = mailMessageId;
        this.smartReply = smartReply;
    }

    public String getMailMessageId() {
        return mailMessageId;
    }

    public Configuration.DeeplinkSmartReply getSmartReply() {
        return smartReply;
    }
}
