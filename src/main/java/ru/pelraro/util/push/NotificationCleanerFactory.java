/*
 * Chooses which NotificationCleaner handles a clear request by looking at which fields of
 * ClearNotificationParams are set. A request with no profile id gets an EmptyNotificationCleaner.
 * Otherwise the first non-null field wins, in this order: message ids, then thread id, then folder
 * id, and if none is set the cleaner covers the whole account. The update flag from the params is
 * applied only to these account cleaners. The second overload builds a cleaner for a single
 * message without any of these checks.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "NotificationCleanerFactory")
public class NotificationCleanerFactory {

    private static Log LOG = Log.getLog(NotificationCleanerFactory.class);

    private final Context mContext;
    private final NotificationUpdater mUpdater;

    public NotificationCleanerFactory(Context context, NotificationUpdater updater) {
        mContext = context;
        mUpdater = updater;
    }

    /**
     * With messageIds = ["m1"] and threadId = "t", the thread id is ignored and a
     * MessageNotificationCleaner is returned; an empty, non-null list still selects this branch.
     */
    public NotificationCleaner getCleaner(ClearNotificationParams params) {
        final String account = params.getProfileId();
        final List<String> messageIds = params.getMessageIds();
        final String threadId = params.getThreadId();
        final Long folderId = params.getFolderId();

        // Returns before the update flag is read, so shouldUpdateNotifications has no effect on
        // this result.
        if (account == null) {
            return new EmptyNotificationCleaner();
        }

        BaseNotificationCleaner cleaner;
        if (messageIds != null) {
            LOG.i("Using MessageNotificationCleaner for msgId = " + messageIds);
            cleaner = new MessageNotificationCleaner(mContext, mUpdater, account, messageIds);
        } else if (threadId != null) {
            LOG.i("Using ThreadNotificationCleaner for thrId = " + threadId);
            cleaner = new ThreadNotificationCleaner(mContext, mUpdater, account, threadId);
        } else if (folderId != null) {
            LOG.i("Using FolderNotificationCleaner for folderId = " + folderId);
            cleaner = new FolderNotificationCleaner(mContext, mUpdater, account, folderId);
        } else {
            LOG.i("Using BaseNotificationCleaner");
            cleaner = new BaseNotificationCleaner(mContext, mUpdater, account);
        }

        // Applied after construction, so it works the same way for all four account cleaner types.
        if (!params.shouldUpdateNotifications()) {
            cleaner.dontUpdateNotifications();
        }

        return cleaner;
    }

    public NotificationCleaner getCleaner(String account, String messageId) {
        // The account is passed through unchecked, and the single id is wrapped in an immutable
        // one-element list.
        return new MessageNotificationCleaner(mContext, mUpdater, account, Collections.singletonList(messageId));
    }
}
