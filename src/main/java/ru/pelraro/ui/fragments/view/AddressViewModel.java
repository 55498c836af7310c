/*
 * Holds one address for display: a fixed email and name plus settable flags for a complete
 * contact, muted notifications and an open block. Being Serializable, all four fields go through
 * Java serialization together.
 */
package ru.pelraro.ui.fragments.view;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An address of a message as its bubble shows it: the name and email, whether the contact is
 * complete in the address book and whether its notifications are muted.
 */
public class AddressViewModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String email;
    private final String name;
    private boolean full;
    private boolean muted;

    public AddressViewModel(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, or the email for an address without one.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? email : name;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    private boolean expanded;

    /** Whether the block of addresses this one is shown in is open. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
