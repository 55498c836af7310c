/*
 * Immutable value pairing an id of a caller-chosen type with an account string; neither is
 * checked, so both may be null.
 */
package ru.pelraro.network;

/**
 * One item, by its id, of one account.
 */
public class AccountAndIDParams<ID> {

    private final ID id;
    private final String account;

    public AccountAndIDParams(ID id, String account) {
        this.id = id;
        this.account = account;
    }

    public ID getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
