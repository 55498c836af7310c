package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Base for commands that update folders and their messages and threads, saving undo info before
 * each update.
 */
@LogConfig(logLevel = Level.D, logTag = "UpdateFolderBase")
public abstract class UpdateFolderBase<P, R, ID> extends DatabaseCommandBase<P, R, ID>{

    private static final Log LOG = Log.getLog(UpdateFolderBase.class);

    public UpdateFolderBase(Context context, Class<R> tClass, P params) {
        super(context, tClass, params);
    }

    /**
     * Dashes are stripped from the server id before comparing, so "12-34" is compared as "1234";
     * only messages newer than that id match.
     */
    private Where<MailMessage, Integer> buildMessageWhere(StatementBuilder<MailMessage, Integer> queryBuilder,
                                                          long folderId, String account, String serverLastMessageId) throws SQLException {
        return queryBuilder.where()
                .eq("mFolder", folderId)
                .and().eq("account", account)
                .and().gt("_id", serverLastMessageId.replace("-", ""));
    }

    private int updateFoldersByIds(String account, List<Long> folderIds) throws SQLException {
        Dao<MailBoxFolder, Integer> dao = obtainDao(MailBoxFolder.class);
        QueryBuilder<MailBoxFolder, Integer> queryBuilder = dao.queryBuilder();
        Where<MailBoxFolder, Integer> where = queryBuilder.where().in("_id", folderIds).and().eq("account", account);
        // Undo info is recorded from the query before the update runs, so it captures the rows as
        // they were before the change.
        saveUndoInfo("folder", MailBoxFolder.class, queryBuilder);
        UpdateBuilder<MailBoxFolder, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        return applyFolderUpdate(updateBuilder);
    }

    /**
     * Counters are recomputed from every folder of the account after the update, not only from the
     * changed folders.
     */
    protected int updateFoldersAndRefresh(String account, List<Long> folderIds) throws SQLException {
        int affectedRows = updateFoldersByIds(account, folderIds);
        refreshAccountCounters(account);
        return affectedRows;
    }

    /**
     * Each folder gets its own query, undo record and update, so the undo data is stored per
     * folder rather than as one batch.
     */
    protected int updateFoldersIndividually(String account, List<Long> folderIds) throws SQLException {
        Dao<MailBoxFolder, Integer> dao = obtainDao(MailBoxFolder.class);
        int affectedRows = 0;
        for (long folderId : folderIds) {
            QueryBuilder<MailBoxFolder, Integer> queryBuilder = dao.queryBuilder();
            Where<MailBoxFolder, Integer> where = queryBuilder.where().eq("account", account)
                    .and().eq("_id", folderId);
            saveUndoInfo("folder", MailBoxFolder.class, queryBuilder);
            UpdateBuilder updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            applyFolderTimestamps(updateBuilder);
            affectedRows += updateBuilder.update();
        }
        return affectedRows;
    }

    /**
     * Only messages with an id greater than each folder's server last message id are changed;
     * older ones are left to clearChangeBits in the subclass.
     */
    protected int updateMessagesByFolderInfo(String account, List<FolderInfo> folderInfoList) throws SQLException {
        final Dao<MailMessage, Integer> dao = getDao(MailMessage.class);
        int affectedRows = 0;
        for (FolderInfo folderInfo : folderInfoList) {
            QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
            Where<MailMessage, Integer> where = buildMessageWhere(queryBuilder, folderInfo.getFolderId(), account, folderInfo.getServerLastMessageId());
            saveUndoInfo("mail_message", MailMessage.class, queryBuilder);
            UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            applyMessageChangeBits(updateBuilder);
            affectedRows += updateBuilder.update();
        }
        return affectedRows;
    }

    /**
     * Undo info is saved before prepareMessageQuery runs, so whatever that hook adds to the query
     * is not part of the recorded undo selection.
     */
    protected int updateMessagesByFolderIds(String account, List<Long> folderIds) throws SQLException {
        final Dao<MailMessage, Integer> dao = obtainDao(MailMessage.class);
        QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        Where<MailMessage, Integer> where = queryBuilder.where().in("mFolder", folderIds)
                .and().eq("account", account);
        saveUndoInfo("mail_message", MailMessage.class, queryBuilder);
        prepareMessageQuery(queryBuilder);
        UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        applyMessageUpdate(where, updateBuilder);
        return updateBuilder.update();
    }

    /**
     * Each folder gets its own undo record; the row count is whatever the subclass returns, and it
     * may return 0 without updating.
     */
    protected int updateMetaThreadsByFolderIds(String account, List<Long> folderIds) throws SQLException {
        Dao<MetaThread, Integer> dao = obtainDao(MetaThread.class);
        int result = 0;
        for (long folderId : folderIds) {
            QueryBuilder<MetaThread, Integer> queryBuilder = dao.queryBuilder();
            Where<MetaThread, Integer> where = queryBuilder.where().eq("account", account)
                    .and().eq("folder_id", folderId);
            saveUndoInfo("meta_threads", MetaThread.class, queryBuilder);
            UpdateBuilder updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            result += applyMetaThreadUpdate(updateBuilder);
        }
        return result;
    }

    protected <T> Dao<T, Integer> getDao(Class<T> entityClass) {
        return obtainDao(entityClass);
    }

    protected abstract void prepareMessageQuery(QueryBuilder<MailMessage, Integer> query) throws SQLException;

    protected abstract void applyMessageUpdate(Where<MailMessage, Integer> where, UpdateBuilder<MailMessage, Integer> update) throws SQLException;

    protected abstract void applyMessageChangeBits(UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException;

    protected abstract int applyFolderUpdate(UpdateBuilder<MailBoxFolder, Integer> update) throws SQLException;

    protected abstract void applyFolderTimestamps(UpdateBuilder<MailBoxFolder, Long> updateBuilder) throws SQLException;

    protected abstract int applyMetaThreadUpdate(UpdateBuilder<MetaThread, Long> updateBuilder) throws SQLException;

    /**
     * An SQL failure here is logged and swallowed, so the folder update that came before it still
     * counts as done.
     */
    protected void refreshAccountCounters(String account) {
        Dao<MailBoxFolder, Integer> folderDao = obtainDao(MailBoxFolder.class);
        List<MailBoxFolder> folders;
        try {
            folders = folderDao.queryBuilder().where().eq("account", account).query();
            CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
            int totalCount = dataManager.countUnreadInFolders(folders);
            dataManager.updateCounter(getContext(), account, totalCount);
        } catch (java.sql.SQLException e) {
            LOG.e(e.toString());
        }
    }
}
