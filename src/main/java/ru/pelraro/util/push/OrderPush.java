/*
 * Immutable carrier of a status push's three strings (account, order id and new status), used as
 * the params of UpdateOrderStatusCmd.
 */
package ru.pelraro.util.push;

/**
 * A push telling that an order of the account changed its status.
 */
public class OrderPush {

    private final String account;
    private final String orderId;
    private final String status;

    public OrderPush(String account, String orderId, String status) {
        this.account = account;
        this.orderId = orderId;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
