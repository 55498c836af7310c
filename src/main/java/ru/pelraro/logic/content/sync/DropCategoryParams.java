/*
 * Immutable holder that SyncActionType.DROP_MAIL_CATEGORY sends as the id and look_for_similar
 * request fields.
 */
package ru.pelraro.logic.content.sync;

/**
 * Takes a mail out of its category; lookForSimilar does the same to similar mail.
 */
public class DropCategoryParams {

    private final boolean lookForSimilar;
    private final String mailId;

    public DropCategoryParams(boolean lookForSimilar, String mailId) {
        this.lookForSimilar = lookForSimilar;
        this.mailId = mailId;
    }

    public boolean isLookForSimilar() {
        return lookForSimilar;
    }

    public String getMailId() {
        return mailId;
    }
}
