/*
 * An immutable value holding a payment's id, its kind and whether it is paid.
 * MailPaymentsMetaUtils builds it from the first entry of a mail's JSON metadata.
 */
package ru.pelraro.logic.content;

/**
 * The payment a mail asks for, as its payments metadata describes it.
 */
public class MailPaymentsMeta {

    /**
     * May be null, because the parser reads the id with a null default when the JSON has none.
     */
    private final String paymentId;
    private final Type type;
    private final Status status;

    public MailPaymentsMeta(String paymentId, Type type, Status status) {
        this.paymentId = paymentId;
        this.type = type;
        this.status = status;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public Type getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Constant names are the upper-cased JSON values, so "not_paid" becomes NOT_PAID; renaming a
     * constant breaks parsing.
     */
    public enum Status {
        NOT_PAID,
        PAID
    }

    public enum Type {
        BILL,
        FINE
    }
}
