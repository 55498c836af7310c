/*
 * Immutable description of one store offer; the price and period are kept as plain strings and
 * never parsed.
 */
package ru.pelraro.logic.subscription;

/**
 * A subscription the store offers, with its price and period.
 */
public class Subscription {

    private final String id;
    private final String title;
    private final String price;
    private final String period;

    public Subscription(String id, String title, String price, String period) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.period = period;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public String toString() {
        // For example, id "m", price "99" and period "P1M" render as Subscription{m, 99/P1M}; the
        // title is left out.
        return "Subscription{" + id + ", " + price + "/" + period + "}";
    }
}
