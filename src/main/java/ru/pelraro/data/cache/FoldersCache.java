/*
 * Holds mailbox folders per account on top of the buffered per-account cache, each findable by its
 * own id. The account key, id key and folder key are all taken from the folder itself, the last
 * two both being its id. Lookups are by id alone or by id within one account.
 */
package ru.pelraro.data.cache;

import androidx.annotation.NonNull;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The folders of all accounts, by account and folder id.
 */
public class FoldersCache extends BufferedPerAccountCache<MailBoxFolder, Long, Long> {

    public FoldersCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public MailBoxFolder getFolder(long folderId) {
        return getById(folderId);
    }

    public MailBoxFolder findFolder(long folderId, String account) {
        return getByIdForAccount(folderId, account);
    }

    public boolean hasFoldersOf(String login) {
        return !getAllForAccount(login).isEmpty();
    }

    @Override
    protected String getAccountKey(@NonNull MailBoxFolder item) {
        return item.getAccountName();
    }

    @Override
    protected Long getIdKey(@NonNull MailBoxFolder item) {
        return item.getId();
    }

    @Override
    protected Long getFolderKey(@NonNull MailBoxFolder item) {
        return item.getId();
    }

    @Override
    protected void setupUriBuilder() {
        // The content URI is set only if a profile exists when this runs; otherwise it stays
        // unset.
        if (getMailboxContext().getProfile() != null) {
            setContentUri(MailUriMapper.getFolderContentUri(getMailboxContext().getProfile().getLogin()));
        }
    }
}
