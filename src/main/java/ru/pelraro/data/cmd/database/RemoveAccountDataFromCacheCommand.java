/*
 * Removes every cached object of one account from DoubledObjectCache and always answers OK with no
 * value. The profile is removed with the login itself as its key. For the other entity types,
 * getAll is scanned and matches are removed by generated id when the account field equals the
 * login. Only the cache is touched here, not the database rows.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;

import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Drops an account's profile, folders, mails, threads, thread representations, meta threads and
 * filters from the ORM object cache (and so from the UI cache), each by its row id.
 */
public class RemoveAccountDataFromCacheCommand extends Command<String, CommandStatus<?>> {

    /**
     * The cache every removal goes through, given by the caller.
     */
    private final DoubledObjectCache cache;

    public RemoveAccountDataFromCacheCommand(DoubledObjectCache cache, String login) {
        super(login);
        this.cache = cache;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        String login = getParams();
        // The profile is keyed by the login, unlike the other types, which are keyed by generated
        // id.
        cache.remove(MailboxProfile.class, login);
        for (MailBoxFolder folder : cache.getAll(MailBoxFolder.class)) {
            // The comparison is login.equals(...), so an object whose account is null never
            // matches.
            if (login.equals(folder.getAccountName())) {
                cache.remove(MailBoxFolder.class, folder.getGeneratedId());
            }
        }
        for (MailMessage message : cache.getAll(MailMessage.class)) {
            if (login.equals(message.getAccount())) {
                cache.remove(MailMessage.class, message.getGeneratedId());
            }
        }
        for (MailThread thread : cache.getAll(MailThread.class)) {
            if (login.equals(thread.getAccountName())) {
                cache.remove(MailThread.class, thread.getGeneratedId());
            }
        }
        for (MailThreadRepresentation representation : cache.getAll(MailThreadRepresentation.class)) {
            // Representations carry no account of their own, so the account is read from their
            // thread. A representation without a thread stays in the cache.
            if (representation.getMailThread() != null && login.equals(representation.getMailThread().getAccountName())) {
                cache.remove(MailThreadRepresentation.class, representation.getGeneratedId());
            }
        }
        for (MetaThread metaThread : cache.getAll(MetaThread.class)) {
            if (login.equals(metaThread.getAccount())) {
                cache.remove(MetaThread.class, metaThread.getGeneratedId());
            }
        }
        for (Filter filter : cache.getAll(Filter.class)) {
            if (login.equals(filter.getAccountName())) {
                cache.remove(Filter.class, filter.getGeneratedId());
            }
        }
        return new CommandStatus.OK<>(null);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor registered under the name "DATABASE".
        return executorSelector.getExecutor("DATABASE");
    }
}
