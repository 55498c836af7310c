/*
 * Pairs one attachment with the id of the mail it belongs to; both are fixed at construction.
 */
package ru.pelraro.logic.content;

/**
 * One attachment of one mail.
 */
public class MailAttacheEntry {

    private final String mailId;
    private final AttachInformation attach;

    public MailAttacheEntry(String mailId, AttachInformation attach) {
        this.mailId = mailId;
        this.attach = attach;
    }

    public String getMailId() {
        return mailId;
    }

    public AttachInformation getAttach() {
        return attach;
    }
}
