/*
 * Builds exactly the same views as its parent, giving rows in a thread's message list a type of
 * their own.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders;

import android.view.ViewGroup;

/**
 * The views of a mail row in a thread's list of messages.
 */
public class ThreadMailItemViewHolderViews extends MailItemViewHolderViews {

    public ThreadMailItemViewHolderViews(ViewGroup parent) {
        super(parent);
    }
}
