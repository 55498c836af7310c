/*
 * Adds the owning account and the item id to a filter, and makes it serializable.
 */
package ru.pelraro.logic.pushfilters;

import java.io.Serializable;

/**
 * One filter item of an account, known by the server's item id.
 */
public interface PushFilterItem extends PushFilter, Serializable {

    String getAccount();

    Long getItemId();
}
