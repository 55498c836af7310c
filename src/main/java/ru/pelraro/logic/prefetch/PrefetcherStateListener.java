/*
 * Each event method reads the data manager's current mailbox context and turns the event into one
 * signal for the prefetcher of the logged-in profile, found through an Account built from the
 * profile's login. All of these go through signal, which drops the event when stopped, before the
 * data manager is initialized, or when there is no profile. stop instead resets every prefetcher,
 * not just the current one.
 */
package ru.pelraro.logic.prefetch;

import android.accounts.Account;

import java.util.List;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * Hands what happens in the data manager to the prefetcher of the current account (made on first
 * use by the app's prefetcher manager), while started and once the data manager is initialized;
 * stopping puts every prefetcher back to idle.
 */
public class PrefetcherStateListener {

    private final CommonDataManager dataManager;
    private final PrefetcherManager prefetcherManager;
    /**
     * Starts as true, so events pass even before start is called.
     */
    private boolean started = true;

    public PrefetcherStateListener(CommonDataManager dataManager) {
        this.dataManager = dataManager;
        this.prefetcherManager = Locator.from(dataManager.getApplicationContext()).locate(PrefetcherManager.class);
    }

    public void start() {
        started = true;
        final MailboxContext context = dataManager.getMailboxContext();
        signal(prefetcher -> prefetcher.onMailboxSelected(context));
    }

    public void stop() {
        started = false;
        final MailboxContext context = dataManager.getMailboxContext();
        prefetcherManager.dispatchToAll(prefetcher -> prefetcher.resetToIdle(context));
    }

    public void onFolderChanged(final long folderId) {
        final MailboxContext context = dataManager.getMailboxContext();
        signal(prefetcher -> prefetcher.onFolderSelected(context, folderId));
    }

    public void switchContext(final MailboxContext context) {
        // Unlike the other events, this one uses the context passed in rather than the data
        // manager's current one.
        signal(prefetcher -> prefetcher.onFolderOpened(context));
    }

    public void onMessagesChanged(final List<String> ids) {
        final MailboxContext context = dataManager.getMailboxContext();
        signal(prefetcher -> prefetcher.onMailIdsChanged(context, ids));
    }

    public void onMailContentLoaded(final MailMessageContent content) {
        final MailboxContext context = dataManager.getMailboxContext();
        signal(prefetcher -> prefetcher.onMailSelected(context, content.getId()));
    }

    public void onThreadOpened(final String threadId) {
        final MailboxContext context = dataManager.getMailboxContext();
        // A thread id goes through the same call as a mail id, and the prefetch state reads it as
        // a thread's id in thread mode.
        signal(prefetcher -> prefetcher.onMailSelected(context, threadId));
    }

    private void signal(PrefetcherManager.ChangeStateEvent event) {
        // The profile is read before the started check, so a mailbox context must exist at every
        // call.
        MailboxProfile profile = dataManager.getMailboxContext().getProfile();
        if (!started || !dataManager.isInitialized() || profile == null) {
            return;
        }
        event.apply(prefetcherManager.getPrefetcher(new Account(profile.getLogin(), "com.my.mail")));
    }
}
