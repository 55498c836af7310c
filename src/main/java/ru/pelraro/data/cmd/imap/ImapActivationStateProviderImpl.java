/*
 * Holds the IMAP activation flag in one volatile field that starts false. A change made on one
 * thread is seen by isActivated on another, and the flag lasts only as long as this object.
 */
package ru.pelraro.data.cmd.imap;

/**
 * Keeps the IMAP activation state in memory.
 */
public class ImapActivationStateProviderImpl implements ImapActivationStateProvider {

    private volatile boolean activated;

    @Override
    public void activate() {
        activated = true;
    }

    @Override
    public void deactivate() {
        activated = false;
    }

    @Override
    public boolean isActivated() {
        return activated;
    }
}
