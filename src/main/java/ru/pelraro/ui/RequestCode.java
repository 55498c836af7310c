package ru.pelraro.ui;

/**
 * The requests a screen starts for a result; id() is the int code handed to Android, from() turns it
 * back.
 */
public enum RequestCode {
    ADD_ACCOUNT_FROM_CHOOSER,
    ADD_CONTACT,
    ADVANCED_SEARCH_CATEGORIES_AND_LABELS,
    ADVANCED_SEARCH_DATES_RANGE,
    ADVANCED_SEARCH_FOLDER,
    ADVANCED_SEARCH_TRANSACTION_CATEGORY,
    ARCHIVE_MAIL_DIALOG,
    ATTACHMENTS_ACTIVITY,
    CANCEL_TRANSACTION,
    CHANGE_CATEGORY,
    CHANGE_CATEGORY_WITH_FILTER,
    CONTACT_INFO,
    CONTEXT_MENU,
    GET_BASE_PERMISSIONS,
    GET_CLOUD_PATH_FOR_ATTACHES,
    GET_CLOUD_PATH_FOR_ONE_ATTACH,
    GOOGLE_PAY,
    INSTALL_SSL_CERTIFICATES,
    LETTER_REMINDER,
    MOVE_DIALOG,
    MOVE_MAIL,
    NO_SPAM_DIALOG,
    PROGRESS,
    READ_MAIL,
    REMOVE_DIALOG,
    REMOVE_FROM_TRASH_DIALOG,
    SAVE_ATTACHMENT,
    SAVE_ATTACHMENTS_TO_CLOUD,
    SAVE_TO_CLOUD,
    SIGN_IN_DIALOG,
    SPAM_DIALOG,
    UNSUBSCRIBE_MAIL,
    // A code this app did not hand out.
    UNKNOWN;

    public int id() {
        return ordinal() + 1;
    }

    public static RequestCode from(int id) {
        RequestCode[] values = values();
        return id >= 1 && id <= values.length ? values[id - 1] : UNKNOWN;
    }
}
