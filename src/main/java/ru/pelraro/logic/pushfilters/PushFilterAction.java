/*
 * A contract for a recorded filter change, which so far can only be an item click.
 */
package ru.pelraro.logic.pushfilters;

/**
 * A change made to a filter item, with the state the item had before it.
 */
public interface PushFilterAction {

    long getItemId();

    boolean getPreviousState();

    Type getType();

    enum Type {
        ITEM_CLICK
    }
}
