/*
 * Immutable holder that SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY sends as the id, category
 * and with_filter fields. The category is sent as its enum name unchanged, and with_filter as
 * "true" or "false".
 */
package ru.pelraro.logic.content.sync;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * Puts a mail in another transaction category; withFilter makes later mail of the sender follow.
 */
public class ChangeMailCategoryParams {

    private final MailItemTransactionCategory category;
    private final boolean withFilter;
    private final String mailId;

    public ChangeMailCategoryParams(MailItemTransactionCategory category, boolean withFilter, String mailId) {
        this.category = category;
        this.withFilter = withFilter;
        this.mailId = mailId;
    }

    public MailItemTransactionCategory getCategory() {
        return category;
    }

    public boolean isWithFilter() {
        return withFilter;
    }

    public String getMailId() {
        return mailId;
    }
}
