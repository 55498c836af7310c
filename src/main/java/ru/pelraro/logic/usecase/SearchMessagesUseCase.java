/*
 * Only fixes the constructor arguments of LoadItemsUseCase for a MailboxSearch container. The
 * pulse flag is always false and every other argument is passed through unchanged, so loading,
 * paging and observing work as for any other list.
 */
package ru.pelraro.logic.usecase;

import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.repository.MailEntityRepository;

/**
 * The search list that shows the mails found on the device along with the server's: its empty
 * state never pulses.
 */
public class SearchMessagesUseCase extends LoadItemsUseCase<MailboxSearch> {

    public SearchMessagesUseCase(UseCaseAccessor accessor, ObservableContent observableContent, int pageSize,
                                 MailboxSearch search, boolean mergeMetaThreads, MailEntityRepository<MailboxSearch, ?> repository,
                                 boolean useAnimatedEmptyStates, ImapActivationStateProvider imapActivationStateProvider) {
        // The false sits in the pulseOnEmptyStateEnabled position.
        super(accessor, observableContent, pageSize, search, mergeMetaThreads, repository, false,
                useAnimatedEmptyStates, imapActivationStateProvider);
    }
}
