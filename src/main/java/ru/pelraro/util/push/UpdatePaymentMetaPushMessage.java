/*
 * An immutable pair of an account and a message id carried by a payment-data push;
 * UpdateMetaWrapCommand reads both fields to build its request.
 */
package ru.pelraro.util.push;

/**
 * A push telling that the payment data of a message of the account changed.
 */
public class UpdatePaymentMetaPushMessage {

    private final String account;
    private final String messageId;

    public UpdatePaymentMetaPushMessage(String account, String messageId) {
        this.account = account;
        this.messageId = messageId;
    }

    public String getAccount() {
        return account;
    }

    public String getMessageId() {
        return messageId;
    }
}
