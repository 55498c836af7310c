/*
 * A single callback through which a holder receives its owner, along with saved state that may be
 * null.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Attaches the held access events to their (new) owner, with the state a previous owner saved.
 */
public interface AccessEventOwnerHolder<T> {

    void attachOwner(T owner, @Nullable Bundle savedInstanceState);
}
