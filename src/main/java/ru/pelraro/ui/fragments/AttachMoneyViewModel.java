/*
 * A read-only view of a money transfer: its id, state, card kind, amount with currency and expiry
 * time, with Currency and CardType falling back to OTHER for anything unnamed.
 */
package ru.pelraro.ui.fragments;

/**
 * A money transfer as the attachment list shows it.
 */
public interface AttachMoneyViewModel {

    String getId();

    TransactionState getTransactionState();

    CardType getCardType();

    /** In minor units (kopecks for RUB). */
    long getAmount();

    Currency getCurrency();

    /** Milliseconds since the epoch. */
    long getExpires();

    enum Currency {
        RUB,
        OTHER
    }

    enum TransactionState {
        CANCELED,
        ACQUIRED,
        OUTDATED,
        PENDING
    }

    enum CardType {
        MIR,
        MASTERCARD,
        VISA,
        MAESTRO,
        OTHER
    }
}
