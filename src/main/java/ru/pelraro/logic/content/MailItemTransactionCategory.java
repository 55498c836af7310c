package ru.pelraro.logic.content;

/**
 * The kind of transaction a mail is about; stored by name. Only the value the data layer uses is
 * here.
 */
public enum MailItemTransactionCategory {
    NO_CATEGORIES
}
