/*
 * Maps each transaction category to how it is displayed: an icon, a color and a label, all held as
 * Android resource ids in a TransactionInfo. Every constant except NO_CATEGORIES builds its own
 * info once, when the enum is initialized. NO_CATEGORIES carries null, so callers of
 * getTransactionInfo must check for it before reading any resource. Because categories are looked
 * up by constant name, renaming a constant changes which stored values map to it.
 */
package ru.pelraro.logic.content;

import com.my.mail.R;

/**
 * The kind of transaction a mail is about; stored by name. The categories are those the
 * configuration names ("order", "finance", ...).
 */
public enum MailItemTransactionCategory {
    /**
     * Null here means no icon, color or label exists for this case; it is not an empty info
     * object.
     */
    NO_CATEGORIES(null),
    ORDER(new TransactionInfo(R.drawable.ic_transaction_category_order, R.color.transaction_category_order, R.string.transaction_category_order)),
    FINANCE(new TransactionInfo(R.drawable.ic_transaction_category_finance, R.color.transaction_category_finance, R.string.transaction_category_finance)),
    REGISTRATION(new TransactionInfo(R.drawable.ic_transaction_category_registration, R.color.transaction_category_registration, R.string.transaction_category_registration)),
    TRAVEL(new TransactionInfo(R.drawable.ic_transaction_category_travel, R.color.transaction_category_travel, R.string.transaction_category_travel)),
    EVENT(new TransactionInfo(R.drawable.ic_transaction_category_event, R.color.transaction_category_event, R.string.transaction_category_event)),
    FEES(new TransactionInfo(R.drawable.ic_transaction_category_fees, R.color.transaction_category_fees, R.string.transaction_category_fees)),
    OFFICIAL(new TransactionInfo(R.drawable.ic_transaction_category_official, R.color.transaction_category_official, R.string.transaction_category_official));

    private final TransactionInfo transactionInfo;

    MailItemTransactionCategory(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /** How a category is shown; null for none. */
    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    /**
     * Holds three resource ids and never changes them after construction. Nothing checks that each
     * int is a resource of the expected kind.
     */
    public static class TransactionInfo {
        private final int iconResId;
        private final int colorResId;
        /**
         * This field holds the label's string resource id, not the label text.
         */
        private final int name;

        public TransactionInfo(int iconResId, int colorResId, int name) {
            this.iconResId = iconResId;
            this.colorResId = colorResId;
            this.name = name;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        /** A string resource. */
        public int getName() {
            return name;
        }

        /**
         * Returns the same value as getName; both give the label's string resource id.
         */
        public int getNameResourceId() {
            return name;
        }
    }
}
