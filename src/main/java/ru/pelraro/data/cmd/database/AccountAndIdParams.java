package ru.pelraro.data.cmd.database;

import java.util.Objects;

/**
 * The id of a row and the account it belongs to.
 */
public class AccountAndIdParams<ID> {

    private final ID id;
    private final String account;

    public AccountAndIdParams(ID id, String account) {
        this.id = id;
        this.account = account;
    }

    public ID getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountAndIdParams<?> that = (AccountAndIdParams<?>) o;
        return Objects.equals(id, that.id) && Objects.equals(account, that.account);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, account);
    }
}
