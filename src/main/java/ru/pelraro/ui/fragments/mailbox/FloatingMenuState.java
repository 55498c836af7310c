/*
 * Each subclass keeps the reply menu fragment and, when applyState is called, sets that fragment's
 * view clicks for its own state.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * A state of the floating reply menu: it sets the click behaviour of the menu's views.
 */
public abstract class FloatingMenuState {

    protected final ReplyMenuFragment fragment;

    public FloatingMenuState(ReplyMenuFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void applyState();
}
