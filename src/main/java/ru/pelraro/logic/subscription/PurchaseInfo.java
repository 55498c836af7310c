/*
 * Immutable holder of a purchase's subscription id, purchase token and auto-renew flag, all set
 * once in the constructor.
 */
package ru.pelraro.logic.subscription;

/**
 * One purchased subscription as the store reports it.
 */
public class PurchaseInfo {

    private final String subscriptionId;
    private final String purchaseToken;
    private final boolean autoRenewing;

    public PurchaseInfo(String subscriptionId, String purchaseToken, boolean autoRenewing) {
        this.subscriptionId = subscriptionId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        // The purchase token is left out of this text, so logging the object does not print the
        // token.
        return "PurchaseInfo{" + subscriptionId + ", autoRenewing=" + autoRenewing + "}";
    }
}
