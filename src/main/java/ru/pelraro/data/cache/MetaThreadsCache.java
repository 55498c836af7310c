/*
 * Buffered per-account cache of meta threads, keyed by generated id, account name and folder id,
 * which keeps only meta threads holding at least one message: a put or update of one whose count
 * is zero or below becomes a removal of its key instead.
 */
package ru.pelraro.data.cache;

import androidx.annotation.NonNull;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailboxContext;

public class MetaThreadsCache extends BufferedPerAccountCache<MetaThread, Integer, Long> {

    public MetaThreadsCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    @Override
    public void putItem(Integer key, MetaThread value) {
        // With a count of 0, the entry under this key is dropped rather than overwritten, so no
        // empty thread stays visible.
        if (value.getMessagesCount() > 0) {
            super.putItem(key, value);
        } else {
            removeItem(key);
        }
    }

    @Override
    protected void updateItem(MetaThread object) {
        if (object.getMessagesCount() > 0) {
            super.updateItem(object);
        } else {
            removeItem(getIdKey(object));
        }
    }

    @Override
    protected String getAccountKey(@NonNull MetaThread item) {
        return item.getAccount();
    }

    @Override
    protected Integer getIdKey(@NonNull MetaThread item) {
        return item.getGeneratedId();
    }

    @Override
    protected Long getFolderKey(@NonNull MetaThread item) {
        return item.getFolderId();
    }

    @Override
    protected void setupUriBuilder() {
        // Without a profile, no content URI is set at all.
        if (getMailboxContext().getProfile() != null) {
            setContentUri(MetaThread.getContentUri(getMailboxContext().getProfile().getLogin()));
        }
    }
}
