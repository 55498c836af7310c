/*
 * States change the stack through push, pop and replace, and ask the container for a context's
 * mode to choose between the thread and mail chains.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.content.MailboxContext;

/**
 * Holds the prefetcher's stack of states: its top is the current state.
 */
public interface StateContainer {

    void pushState(PrefetcherState prefetcherState);

    void popState(MailboxContext contentId);

    void replaceState(PrefetcherState prefetcherState);

    Mode getMode(MailboxContext contentId);

    /**
     * Whether the context's folder is shown as threads or as single mails.
     */
    enum Mode {
        THREAD, MAIL
    }
}
