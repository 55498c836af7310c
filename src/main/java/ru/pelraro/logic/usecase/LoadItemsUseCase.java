/*
 * A use case over the mail and thread representation content types that loads again only when that
 * content is cleaned up, not on every change. start loads the first page through the repository.
 * loadPage fetches later pages by offset through the same accessor and repository, and both are
 * marked as manual requests. The remaining getters only carry flags and the IMAP state to the list
 * screen.
 */
package ru.pelraro.logic.usecase;

import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.repository.MailEntityRepository;

/**
 * Loads a mail list (a folder, a thread, a search) through its repository, a page at a time; the
 * repository stores what comes and tells the listener how many new items there are. A list wiped
 * from the cache is loaded again. The flags tell the list screen how to show an empty list.
 */
public class LoadItemsUseCase<T> extends ObservingUseCase<DataManager.HeaderEventListener> {

    private final int pageSize;
    private final T containerId;
    private final boolean mergeMetaThreads;
    private final MailEntityRepository<T, ?> repository;
    private final boolean pulseOnEmptyStateEnabled;
    private final boolean useAnimatedEmptyStates;
    private final ImapActivationStateProvider imapActivationStateProvider;

    public LoadItemsUseCase(UseCaseAccessor accessor, ObservableContent observableContent, int pageSize, T containerId,
                            boolean mergeMetaThreads, MailEntityRepository<T, ?> repository, boolean pulseOnEmptyStateEnabled,
                            boolean useAnimatedEmptyStates, ImapActivationStateProvider imapActivationStateProvider) {
        // true selects clean-up-only loading: ordinary changes to mails and thread rows do not
        // start another load.
        super(observableContent, accessor, true, "mail_message", "mail_thread_representation");
        this.pageSize = pageSize;
        this.containerId = containerId;
        this.mergeMetaThreads = mergeMetaThreads;
        this.repository = repository;
        this.pulseOnEmptyStateEnabled = pulseOnEmptyStateEnabled;
        this.useAnimatedEmptyStates = useAnimatedEmptyStates;
        this.imapActivationStateProvider = imapActivationStateProvider;
    }

    @Override
    protected void load(UseCaseAccessor accessor, DataManager.Callback<DataManager.HeaderEventListener> current) {
        // The initial load uses the repository overload without an offset, for pageSize items.
        accessor.access(holder -> repository.load(holder, containerId, RequestInitiator.MANUAL, pageSize, current));
    }

    /** Loads the page that follows the first offset items, and tells the callback as a load does; false if access is refused. */
    public boolean loadPage(int offset, DataManager.Callback<DataManager.HeaderEventListener> callback) {
        // Uses the accessor field directly rather than ObservingUseCase's load, so it does not
        // check whether the use case was released, and results go to the callback given here. For
        // example, with pageSize 20 and 40 items shown, loadPage(40, callback) asks for items 40
        // to 59.
        return accessor.access(holder -> repository.load(holder, containerId, RequestInitiator.MANUAL, offset, pageSize, callback));
    }

    public boolean isMergeMetaThreads() {
        return mergeMetaThreads;
    }

    public boolean isPulseOnEmptyStateEnabled() {
        return pulseOnEmptyStateEnabled;
    }

    public boolean isUseAnimatedEmptyStates() {
        return useAnimatedEmptyStates;
    }

    /**
     * Whether the mailbox was just switched to IMAP and is still filled for the first time.
     */
    public boolean isImapActivating() {
        return imapActivationStateProvider.isActivated();
    }
}
