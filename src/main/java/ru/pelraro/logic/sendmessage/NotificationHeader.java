/*
 * A read-only view of the stored send parameters for the notification builders. Every getter reads
 * the wrapped params when called; only the type is held apart from them.
 */
package ru.pelraro.logic.sendmessage;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;

/**
 * The message a send-message notification tells of: its kept parameters and its kind.
 */
class NotificationHeader {

    private final SendMessagePersistParamsImpl params;
    private final SendMessageType sendMessageType;

    NotificationHeader(SendMessagePersistParamsImpl params, SendMessageType sendMessageType) {
        this.params = params;
        this.sendMessageType = sendMessageType;
    }

    String getTo() {
        return params.getTo();
    }

    String getCc() {
        return params.getCc();
    }

    String getBcc() {
        return params.getBcc();
    }

    String getSubject() {
        return params.getSubject();
    }

    SendMessageType getSendMessageType() {
        return sendMessageType;
    }

    /**
     * The login is the params' account; it also tags the notification and goes into the action
     * intents.
     */
    String getLogin() {
        return params.getAccount();
    }

    long getSendMessageId() {
        return params.getId();
    }

    long getSendDate() {
        return params.getSendDate();
    }
}
