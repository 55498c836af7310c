/*
 * Holds one open flag per item. setOpened is package-private, so only code in this package, such
 * as QuickActionView, changes it.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;

/**
 * Whether a row's quick actions are open; kept per item so a rebound row shows them as it left them.
 */
public class State {

    private boolean opened;

    public State(Context context) {
    }

    public boolean isOpened() {
        return opened;
    }

    void setOpened(boolean opened) {
        this.opened = opened;
    }
}
