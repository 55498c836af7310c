/*
 * Logs at info level, on each start() call, the login, the folder id and the unread count that
 * DataManager reports for that login. A null profile or login makes start() return without logging
 * or querying the data manager. The profile and the folder id are fixed at construction.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Writes the unread count of an account to the log when it becomes the active one.
 */
@LogConfig(logLevel = Level.I, logTag = "UnreadMessagesLogger")
public class UnreadMessagesLogger {

    private static final Log LOG = Log.getLog(UnreadMessagesLogger.class);

    private final DataManager dataManager;
    private final long folderId;
    @Nullable
    private final MailboxProfile profile;

    public UnreadMessagesLogger(DataManager dataManager, long folderId, @Nullable MailboxProfile profile) {
        this.dataManager = dataManager;
        this.folderId = folderId;
        this.profile = profile;
    }

    public void start() {
        if (profile == null || profile.getLogin() == null) {
            return;
        }
        // The count is fetched at the moment of logging, so it reflects the data manager's state
        // when start() runs, not at construction.
        LOG.i("Unread messages of " + profile.getLogin() + " on opening folder " + folderId + ": "
                + dataManager.getUnreadCount(profile.getLogin()));
    }
}
