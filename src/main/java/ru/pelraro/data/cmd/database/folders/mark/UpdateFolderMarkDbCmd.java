package ru.pelraro.data.cmd.database.folders.mark;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsAndMailsDbCmd;
import ru.pelraro.data.cmd.database.MetaThreadUpdater;
import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.cmd.database.folders.UpdateFolderBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.utils.JsonUtils;

/**
 * Marks all messages in a set of folders as read, unread, flagged or unflagged, keeping folders,
 * threads and counters consistent.
 */
public class UpdateFolderMarkDbCmd extends UpdateFolderBase<UpdateFolderMarkParams, MailBoxFolder, Integer> {

    private final MarkOperation operation;
    private final List<FolderInfo> folderInfos;
    private final List<Long> folderIds;
    private final String accountName;

    public UpdateFolderMarkDbCmd(Context context, UpdateFolderMarkParams params) {
        super(context, MailBoxFolder.class, params);
        operation = params.getOperation();
        folderInfos = params.getFolderInfos();
        folderIds = collectFolderIds();
        accountName = params.getAccountName();
    }

    private String buildUnchangedBitStatement(int bitPosition) throws SQLException {
        Where<MailMessage, Integer> where = getDao(MailMessage.class).queryBuilder().where();
        // For bit position 3 the mask is 8, giving "changes & 8 != 8", which matches rows where
        // that bit is not set.
        final int mask = (1 << bitPosition);
        StringBuilder statement = new StringBuilder();
        statement.append("changes");
        statement.append(" & ");
        statement.append(mask);
        statement.append(" != ");
        statement.append(mask);

        where.raw(statement.toString());

        // Only the SQL text of the where clause is used; the builder is discarded afterwards.
        return where.getStatement();
    }

    private List<Long> collectFolderIds() {
        final List<Long> resultIds = new ArrayList<>(folderInfos.size());
        for (FolderInfo folderInfo : folderInfos) {
            resultIds.add(folderInfo.getFolderId());
        }
        return resultIds;
    }

    private void updateMetaThreads() throws SQLException {
        MetaThreadUpdater.DaoProvider daoProvider = new DbDaoProvider();
        MetaThreadUpdater metaThreadUpdater;
        for (long folderId : folderIds) {
            metaThreadUpdater = new MetaThreadUpdater(daoProvider, accountName, folderId, getContext());
            metaThreadUpdater.updateAll();
        }
    }


    @Override
    protected void applyMessageChangeBits(UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException {
        // The operation's change bit is set to the operation result for messages newer than the
        // server's last id.
        updateBuilder.updateColumnExpression("changes", BaseThreadsAndMailsDbCmd.buildBitExpression("changes", operation.getBitIndex(), operation.getOperationResult()));
    }

    @Override
    protected void applyMessageUpdate(Where<MailMessage, Integer> where, UpdateBuilder<MailMessage, Integer> update) throws SQLException {
        switch (operation) {
            case UNREAD_UNSET:
            case UNREAD_SET:
            update.updateColumnValue("is_new", getParams().getOperation().getOperationResult());
                break;
            case FLAG_UNSET:
            case FLAG_SET:
            update.updateColumnValue("is_flagged", getParams().getOperation().getOperationResult());
                break;
            default:
                break;
        }
    }

    protected Where<MailThreadRepresentation, Integer> buildThreadRepresentationWhere(StatementBuilder<MailThreadRepresentation, Integer> queryBuilder,
                                                                                    String account, List<Long> folderIds) throws SQLException {
        final QueryBuilder<MailThread, Integer> threadQuery = obtainDao(MailThread.class).queryBuilder();
        threadQuery.where().eq("account", account);
        return queryBuilder.where().in("folder_id", folderIds)
                .and().in("mail_thread", threadQuery.selectColumns("id"));
    }

    protected int updateThreadRepresentations(String account, List<Long> folderIds) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> queryBuilder = getDao(MailThreadRepresentation.class).queryBuilder();
        Where<MailThreadRepresentation, Integer> where = buildThreadRepresentationWhere(queryBuilder, account, folderIds);
        saveUndoInfo("mail_thread_representation", MailThreadRepresentation.class, queryBuilder);
        UpdateBuilder<MailThreadRepresentation, Integer> updateBuilder = getDao(MailThreadRepresentation.class).updateBuilder();
        updateBuilder.setWhere(where);
        applyThreadRepresentationUpdate(updateBuilder);
        return updateBuilder.update();
    }

    protected void applyThreadRepresentationUpdate(UpdateBuilder<MailThreadRepresentation, Integer> update) throws SQLException {
        switch (operation) {
            case UNREAD_UNSET:
                update.updateColumnValue("length_unread", 0);
                break;
            case UNREAD_SET:
                // Setting an unread or flagged length to "messages_count" marks every message in
                // the representation at once.
                update.updateColumnValue("length_unread", "messages_count");
                break;
            case FLAG_UNSET:
                update.updateColumnValue("length_flagged", 0);
                break;
            case FLAG_SET:
                update.updateColumnValue("length_flagged", "messages_count");
                break;
            default:
                break;
        }
    }

    @Override
    protected void applyFolderTimestamps(UpdateBuilder<MailBoxFolder, Long> updateBuilder) throws SQLException {
        // Both timestamps are set to 1 on each selected folder.
        updateBuilder.updateColumnValue("messages_last_modified", 1);
        updateBuilder.updateColumnValue("threads_last_modified", 1);
    }

    @Override
    protected int applyFolderUpdate(UpdateBuilder<MailBoxFolder, Integer> update) throws SQLException {
        switch (operation) {
            case UNREAD_UNSET:
                update.updateColumnValue("unread_count", 0);
                update.updateColumnValue("unread_threads_count", 0);
                return update.update();
            case UNREAD_SET:
                update.updateColumnValue("unread_count", "msg_count");
                update.updateColumnValue("unread_threads_count", "threads_count");
                return update.update();
            // Flag operations leave folder counters unchanged and report 0 rows.
            default:
                return 0;
        }
    }

    @Override
    protected int applyMetaThreadUpdate(UpdateBuilder<MetaThread, Long> updateBuilder) throws SQLException {
        switch (operation) {
            case UNREAD_UNSET:
                updateBuilder.updateColumnValue("unread_count", 0);
                updateBuilder.updateColumnValue("new_emails_count", 0);
                // Clearing unread also empties the last senders list, stored as a JSON array.
                updateBuilder.updateColumnValue("last_senders", JsonUtils.toJson(Collections.emptyList()));
                return updateBuilder.update();
            case UNREAD_SET:
                updateBuilder.updateColumnValue("unread_count", "messages_count");
                updateBuilder.updateColumnValue("new_emails_count", "messages_count");
                return updateBuilder.update();
            default:
                return 0;
        }
    }

    /**
     * Resets the operation's change bit for messages in each folder up to the server's last message id.
     */
    public int clearChangeBits() throws SQLException {
        final Dao<MailMessage, Integer> dao = getDao(MailMessage.class);
        int result = 0;
        for (FolderInfo folderInfo : folderInfos) {
            QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
            Where<MailMessage, Integer> where = queryBuilder.where().eq("mFolder", folderInfo.getFolderId())
                    .and().eq("account", accountName)
                    .and().raw(buildUnchangedBitStatement(operation.getBitIndex()))
                    .and().le("_id", folderInfo.getServerLastMessageId().replace("-", ""));
            saveUndoInfo("mail_message", MailMessage.class, queryBuilder);
            UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            updateBuilder.updateColumnExpression("changes", BaseThreadsAndMailsDbCmd.buildBitExpression("changes", operation.getBitIndex(), false));
            result += updateBuilder.update();
        }
        return result;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(@NonNull Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // Change bits are cleared before the newer messages get their bit set, so each message is
        // handled by exactly one of the two steps.
        int affectedRows = clearChangeBits();
        affectedRows += updateMessagesByFolderInfo(accountName, folderInfos);
        affectedRows += updateMessagesByFolderIds(accountName, folderIds);
        affectedRows += updateFoldersAndRefresh(accountName, folderIds);
        affectedRows += updateThreadRepresentations(accountName, folderIds);
        affectedRows += updateFoldersIndividually(accountName, folderIds);
        affectedRows += updateMetaThreadsByFolderIds(accountName, folderIds);

        // Meta threads are recomputed after all table updates so they read the final state; undo
        // for this step goes through DbDaoProvider.
        updateMetaThreads();

        // The undo holder is returned with the row count so the caller can keep the changes for
        // undo.
        return new AsyncDbHandler.CommonResponse<>(affectedRows, getUndoHolder());
    }

    /**
     * Supplies this command's DAOs and undo recording to MetaThreadUpdater.
     */
    private final class DbDaoProvider implements MetaThreadUpdater.DaoProvider {
        /**
         * Forwards to the outer command so meta thread changes share its DAOs and undo records.
         */
        @Override
        public <T> Dao<T, Integer> getDao(Class<T> tClass) {
            return UpdateFolderMarkDbCmd.this.obtainDao(tClass);
        }

        @Override
        public <V> void runWithUndo(String tableName, Class<V> factoryType, QueryBuilder<V, ?> query) throws SQLException {
            UpdateFolderMarkDbCmd.this.saveUndoInfo(tableName, factoryType, query);
        }
    }

    @Override
    protected void prepareMessageQuery(QueryBuilder<MailMessage, Integer> query) throws SQLException {
        //nothing
    }
}
