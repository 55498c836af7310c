/*
 * Builds the four repositories once, in the constructor, as anonymous CommandRepository subclasses
 * that share one data manager and one access factory; every getter hands out the same instance.
 * The two folder repositories delegate to the sync command builder's full or restricted sync. The
 * thread repository groups a local-changes sync with a LoadMailsCmd on the thread endpoint. The
 * search repository turns the search's set criteria into query parameters for a LoadMailsCmd in
 * search mode, so found mails never overwrite stored ones.
 */
package ru.pelraro.logic.repository;

import android.app.Application;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.AccessorFactory;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * The repositories the mail lists load through: a folder's mails and a thread's mails (their local
 * changes go out first; the plain messages repository only brings mails in) and a search's mails.
 */
public class MailEntityRepositoryFactory {

    private final MailEntityRepository<Long, MailMessage> folderItemsRepository;
    private final MailEntityRepository<Long, MailMessage> messagesRepository;
    private final MailEntityRepository<String, MailMessage> threadItemsRepository;
    private final MailEntityRepository<MailboxSearch, MailMessage> searchRepository;

    public MailEntityRepositoryFactory(Application application, final DataManager dataManager, AccessorFactory accessorFactory) {
        folderItemsRepository = new CommandRepository<Long, MailMessage>(application, dataManager, accessorFactory) {
            @Override
            Command<?, ?> createLoadCommand(Long folderId, RequestInitiator initiator, int offset, int limit) {
                // Full folder sync for the page; this is the repository that getCurrentRepository
                // returns.
                return SyncCommandBuilder.getInstance(getContext()).buildSync(folderParams(folderId, offset, limit));
            }
        };
        messagesRepository = new CommandRepository<Long, MailMessage>(application, dataManager, accessorFactory) {
            @Override
            Command<?, ?> createLoadCommand(Long folderId, RequestInitiator initiator, int offset, int limit) {
                // Restricted sync over the same folder page parameters; this is the one
                // getMessagesRepository and getLegacyRepository return.
                return SyncCommandBuilder.getInstance(getContext()).buildRestrictedSync(folderParams(folderId, offset, limit));
            }
        };
        threadItemsRepository = new CommandRepository<String, MailMessage>(application, dataManager, accessorFactory) {
            @Override
            Command<?, ?> createLoadCommand(String threadId, RequestInitiator initiator, int offset, int limit) {
                Map<String, String> params = pageParams(initiator, offset, limit);
                // The thread id goes in as a query parameter next to the page bounds.
                params.put("thread", threadId);
                CommandGroup load = new CommandGroup();
                // The local-changes sync is added to the group before the load command. Search
                // mode false lets the loaded mails update stored rows that have no pending
                // changes.
                load.addCommand(SyncCommandBuilder.getInstance(getContext()).buildSyncLocalChanges(dataManager.getMailboxContext()));
                load.addCommand(new LoadMailsCmd(getContext(), login(), "api/v1/threads/messages", params, false));
                return load;
            }
        };
        searchRepository = new CommandRepository<MailboxSearch, MailMessage>(application, dataManager, accessorFactory) {
            @Override
            Command<?, ?> createLoadCommand(MailboxSearch search, RequestInitiator initiator, int offset, int limit) {
                Map<String, String> params = pageParams(initiator, offset, limit);
                // Each criterion is sent only when it is set, as its String.valueOf text.
                putIfSet(params, "query", search.getSearchText());
                putIfSet(params, "from", search.getFrom());
                putIfSet(params, "to", search.getTo());
                putIfSet(params, "subject", search.getSubject());
                putIfSet(params, "unread", search.getUnread());
                putIfSet(params, "flagged", search.getFlagged());
                putIfSet(params, "attachments", search.getWithAttachments());
                putIfSet(params, "category", search.getCategory());
                // The folder criterion is sent as the folder's id.
                if (search.getMailBoxFolder() != null) {
                    params.put("folder", String.valueOf(search.getMailBoxFolder().getId()));
                }
                // Search mode true makes the insert leave alone any row the account already holds.
                return new LoadMailsCmd(getContext(), login(), "api/v1/messages/search", params, true);
            }
        };
    }

    /**
     * Builds a fresh map for each load, so the thread and search loaders can add their own keys;
     * offset 40 and limit 20 become offset=40 and limit=20. The initiator is sent as its enum name
     * lowercased with Locale.US, so the text does not depend on the device locale.
     */
    private static Map<String, String> pageParams(RequestInitiator initiator, int offset, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("initiator", initiator.name().toLowerCase(Locale.US));
        return params;
    }

    /**
     * Null criteria are left out of the request rather than sent as the text null.
     */
    private static void putIfSet(Map<String, String> params, String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public MailEntityRepository<Long, MailMessage> getFolderItemsRepository() {
        return folderItemsRepository;
    }

    public MailEntityRepository<Long, MailMessage> getMessagesRepository() {
        return messagesRepository;
    }

    public MailEntityRepository<String, MailMessage> getThreadItemsRepository() {
        return threadItemsRepository;
    }

    public MailEntityRepository<MailboxSearch, MailMessage> getSearchRepository() {
        return searchRepository;
    }

    /**
     * The folder repository the ENTITY_REPOSITORY feature falls back to: the plain messages one.
     */
    public MailEntityRepository<Long, MailMessage> getLegacyRepository() {
        return messagesRepository;
    }

    /**
     * The full-sync folder repository, while getLegacyRepository gives the restricted one.
     */
    public MailEntityRepository<Long, MailMessage> getCurrentRepository() {
        return folderItemsRepository;
    }
}
