package ru.pelraro.logic.content;

/**
 * The kind of transaction a mail is about; stored by name. Only the value the data layer uses is
 * here.
 */
public enum MailItemTransactionCategory {
    NO_CATEGORIES(null);

    private final TransactionInfo transactionInfo;

    MailItemTransactionCategory(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /** How a category is shown; null for none. */
    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public static class TransactionInfo {
        private final int iconResId;
        private final int colorResId;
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

        public int getNameResourceId() {
            return name;
        }
    }
}
