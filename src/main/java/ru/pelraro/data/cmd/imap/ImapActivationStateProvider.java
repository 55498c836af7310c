/*
 * Declares an on/off flag for a mailbox freshly switched to IMAP, which callers set, clear and
 * read.
 */
package ru.pelraro.data.cmd.imap;

/**
 * Whether the mailbox was just switched to IMAP and is still being filled for the first time, so
 * that an empty list can tell so.
 */
public interface ImapActivationStateProvider {

    void activate();

    void deactivate();

    boolean isActivated();
}
