/*
 * Holds a filter's senders, target folder id and read flag. All three are set once in the
 * constructor and read through getters. Being Serializable, with the senders kept in an ArrayList,
 * lets it be stored in a Bundle.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter as the user sets it up: the senders it catches, the folder their mail is moved to and
 * whether that mail is marked read.
 */
public class FilterParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<String> senders;
    private final long moveFolderId;
    private final boolean markRead;

    public FilterParameters(List<String> senders, long moveFolderId, boolean markRead) {
        // Copies the list, so later changes to the caller's list don't reach the filter; a null
        // list throws NullPointerException here.
        this.senders = new ArrayList<>(senders);
        this.moveFolderId = moveFolderId;
        this.markRead = markRead;
    }

    public List<String> getSenders() {
        return senders;
    }

    public long getMoveFolderId() {
        return moveFolderId;
    }

    public boolean isMarkRead() {
        return markRead;
    }
}
