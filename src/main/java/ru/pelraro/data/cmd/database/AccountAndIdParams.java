/*
 * Adds value equality to the id-and-account pair from the network package, so that two instances
 * with the same id and account match as map keys or set members.
 */
package ru.pelraro.data.cmd.database;

import java.util.Objects;

import ru.pelraro.network.AccountAndIDParams;

/**
 * The id of a row and the account it belongs to, equal to another with the same id and account.
 */
public class AccountAndIdParams<ID> extends AccountAndIDParams<ID> {

    public AccountAndIdParams(ID id, String account) {
        super(id, account);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must be exactly the same, so this type never equals its parent type or a
        // subclass instance.
        if (o == null || getClass() != o.getClass()) return false;
        AccountAndIdParams<?> that = (AccountAndIdParams<?>) o;
        return Objects.equals(getId(), that.getId()) && Objects.equals(getAccount(), that.getAccount());
    }

    @Override
    public int hashCode() {
        // Built from the same two values as equals, so equal objects hash alike.
        return Objects.hash(getId(), getAccount());
    }
}
