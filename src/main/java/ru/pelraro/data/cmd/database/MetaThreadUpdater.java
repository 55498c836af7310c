/*
 * Recomputes the summary columns of meta-thread rows (local last message id, date, last domains
 * and senders) and the sort token of the matching entity reference after messages move or change.
 * Callers first report affected items through registerMessage and registerRepresentation, which
 * collect message ids per folder. Then updateAll refreshes the target folder and afterwards every
 * folder that got a registration. Each refresh finds the meta thread for the account and folder,
 * passes that query to the DaoProvider's undo hook, fills update builders for the thread and its
 * reference through an Updater, and runs them. For registered folders the server last message id
 * is also prefixed with '-' when it is among the registered ids.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MailEntityReferenceMapper;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.JsonUtils;
import ru.pelraro.utils.StringEscapeUtils;

@LogConfig(logTag = "MetaThreadUpdater")
public class MetaThreadUpdater {
    private static final Log log = Log.getLog(MetaThreadUpdater.class);

    /**
     * Registered message ids keyed by folder id; its keys decide which folders updateAll refreshes
     * besides the target folder. Duplicate ids are not filtered.
     */
    private final LongSparseArray<List<String>> messageIdsByFolder = new LongSparseArray<>();
    private final DaoProvider daoProvider;
    private final String account;
    private final long targetFolderId;
    private final Context context;

    @NonNull
    private LastMessageInfo buildLastMessageInfo(long folderId) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQueryBuilder = buildFolderMessagesQuery(folderId);
        MailEntityReferenceMapper.SortToken token = new MailEntityReferenceMapper.SortToken();
        MailMessage topMessage = messageQueryBuilder.queryForFirst();
        if (topMessage != null) {
            return new LastMessageInfo(topMessage.getMailMessageId(), topMessage.getDate().getTime(), token.fromMessage(topMessage));
        }
        MailThreadRepresentation representation = buildRepresentationsQuery(folderId).queryForFirst();
        if (representation != null) {
            return new LastMessageInfo(representation.getMailMessageId(), representation.getDate().getTime(), token.fromRepresentation(representation));
        }
        return LastMessageInfo.empty();
    }

    /**
     * Immutable triple that applyLastMessageInfo writes into the meta thread and its reference.
     */
    private static class LastMessageInfo {
        public final String messageId;
        public final long date;
        public final String sortToken;

        LastMessageInfo(String messageId, long date, String sortToken) {
            this.messageId = messageId;
            this.date = date;
            this.sortToken = sortToken;
        }

        /**
         * Fallback used when a folder has neither messages nor representations.
         */
        static LastMessageInfo empty() {
            return new LastMessageInfo("", 0L, "");
        }
    }

    /**
     * Supplies DAOs and an undo hook. The hook receives the meta-thread query before any update
     * statement for that folder is run.
     */
    public interface DaoProvider {
        <T> Dao<T, Integer> getDao(Class<T> daoClass);

        <V> void runWithUndo(String metaThreadsTable, Class<V> dataClass, QueryBuilder<V, ?> queryBuilder) throws SQLException;
    }

    /**
     * Provider whose undo hook does nothing, so subclasses only have to implement getDao.
     */
    public abstract static class DaoProviderWithoutUndo implements DaoProvider {
        @Override
        public <V> void runWithUndo(String metaThreadsTable, Class<V> dataClass, QueryBuilder<V, ?> queryBuilder) throws SQLException {
            // do nothing
        }
    }

    /**
     * dstFolder becomes targetFolderId, the folder that updateAll always refreshes first.
     */
    public MetaThreadUpdater(DaoProvider daoProvider, String account, long dstFolder, Context context) {
        this.daoProvider = daoProvider;
        this.account = account;
        this.targetFolderId = dstFolder;
        this.context = context;
    }

    /**
     * Callback that sets column values on both update builders; their where clauses are already
     * restricted to one account and folder before apply is called.
     */
    private interface Updater {
        void apply(MetaThread metaThread, UpdateBuilder<MetaThread, Integer> threadUpdater,
                   UpdateBuilder<MailEntityReference, Integer> referenceUpdater) throws SQLException;
    }

    /**
     * Evaluated by SQLite inside the UPDATE, so the new value is the column's current value with
     * '-' concatenated in front, not a value read into Java.
     */
    private String serverLastMessageIdExpression() {
        return String.format("'-' || `%s`", "server_last_message_id");
    }

    /**
     * Lazily creates the folder's list, then returns the stored list, so whatever the caller adds
     * ends up in the map.
     */
    private List<String> getFolderMessageIds(long folderId) {
        List<String> messages = messageIdsByFolder.get(folderId);
        if (messages == null) {
            messageIdsByFolder.put(folderId, new ArrayList<>());
        }

        return messageIdsByFolder.get(folderId);
    }

    /**
     * Requires a list for folderId, otherwise get returns null and contains throws. The only
     * caller reaches it with keys taken from the map itself, which satisfies this.
     */
    private boolean containsServerLastMessage(long folderId, MetaThread metaThread) {
        return messageIdsByFolder.get(folderId).contains(metaThread.getServerLastMessageId());
    }

    /**
     * Writes the last-message info first. The server id expression is added to the same update
     * only when this folder registered the meta thread's server last message id.
     */
    private void applyThreadUpdate(long folderId, MetaThread metaThread,
            UpdateBuilder<MetaThread, Integer> threadUpdater,
            UpdateBuilder<MailEntityReference, Integer> referenceUpdater) throws SQLException {
        applyLastMessageInfo(metaThread, threadUpdater, referenceUpdater, folderId);
        if (containsServerLastMessage(folderId, metaThread)) {
            threadUpdater.updateColumnExpression("server_last_message_id", serverLastMessageIdExpression());
        }
    }

    /**
     * The target folder gets only the last-message info; its server last message id is left
     * unchanged.
     */
    private void applyToTargetFolder(MetaThread metaThread,
                                     UpdateBuilder<MetaThread, Integer> threadUpdater,
                                     UpdateBuilder<MailEntityReference, Integer> referenceUpdater
    ) throws SQLException {
        applyLastMessageInfo(metaThread, threadUpdater, referenceUpdater, targetFolderId);
    }

    private void updateFolder(final long folderId) throws SQLException {
        updateFolderThreads(folderId, (metaThread, threadUpdater, referenceUpdater) -> {
            applyThreadUpdate(folderId, metaThread, threadUpdater, referenceUpdater);
        });
    }

    private void updateTargetFolder() throws SQLException {
        updateFolderThreads(targetFolderId,
                this::applyToTargetFolder
        );
    }

    /**
     * Runs the target folder first, then each registered folder in the LongSparseArray key order,
     * which is ascending folder id. A target folder that was also registered is updated twice, the
     * second time with the server-id rule. An SQLException stops the remaining folders.
     */
    public void updateAll() throws SQLException {
        updateTargetFolder();
        for (int it = 0; it < messageIdsByFolder.size(); it++) {
            updateFolder(messageIdsByFolder.keyAt(it));
        }
    }

    /**
     * Does nothing when no meta thread exists for this account and folder. The reference is
     * matched by entity_id equal to the folder id, and the reference query is built up front so it
     * can be checked before its update runs.
     */
    private void updateFolderThreads(long folderId, Updater updater) throws SQLException {
        QueryBuilder<MetaThread, Integer> threadQueryBuilder = queryBuilderFor(MetaThread.class);
        whereThreadInFolder(threadQueryBuilder, folderId);
        MetaThread metaThread = threadQueryBuilder.queryForFirst();
        QueryBuilder<MailEntityReference, Integer> referenceQueryBuilder = queryBuilderFor(MailEntityReference.class);
        whereReferenceInEntity(referenceQueryBuilder, folderId);
        if (metaThread != null) {
            daoProvider.runWithUndo(
                    "meta_threads",
                    MetaThread.class,
                    threadQueryBuilder
            );
            UpdateBuilder<MetaThread, Integer> threadUpdateBuilder = updateBuilderFor(MetaThread.class);
            whereThreadInFolder(threadUpdateBuilder, folderId);
            UpdateBuilder<MailEntityReference, Integer> referenceUpdateBuilder = updateBuilderFor(MailEntityReference.class);
            whereReferenceInEntity(referenceUpdateBuilder, folderId);
            // Must come before update(): the update builders carry no column values until the
            // Updater sets them.
            updater.apply(metaThread, threadUpdateBuilder, referenceUpdateBuilder);
            threadUpdateBuilder.update();
            // The reference update runs only when a matching row exists; otherwise a warning is
            // logged and only the thread row is changed.
            if (referenceQueryBuilder.queryForFirst() != null) {
                referenceUpdateBuilder.update();
            } else {
                log.w("Unable to update meta thread reference: no reference for meta thread " + metaThread.getFolderId());
            }
        }
    }

    /**
     * Shared by the query and the update builder so that both address the same meta-thread row or
     * rows.
     */
    private void whereThreadInFolder(StatementBuilder<MetaThread, Integer> builder, long folderId) throws SQLException {
        builder.where()
                .eq("account", account)
                .and()
                .eq("folder_id", folderId);
    }

    /**
     * Shared by the reference query and its update builder, matching entity_id against the folder
     * id.
     */
    private void whereReferenceInEntity(StatementBuilder<MailEntityReference, Integer> builder, long folderId) throws SQLException {
        builder.where()
                .eq("account", account)
                .and()
                .eq("entity_id", folderId);
    }

    private <T> QueryBuilder<T, Integer> queryBuilderFor(Class<T> clazz) {
        return daoProvider.getDao(clazz).queryBuilder();
    }

    private <T> UpdateBuilder<T, Integer> updateBuilderFor(Class<T> clazz) {
        return daoProvider.getDao(clazz).updateBuilder();
    }

    /**
     * Sorted by _id descending, so queryForFirst yields the newest message of the folder for this
     * account.
     */
    private QueryBuilder<MailMessage, Integer> buildFolderMessagesQuery(long folderId) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQueryBuilder = queryBuilderFor(MailMessage.class);
        messageQueryBuilder.orderBy("_id", false);
        messageQueryBuilder.where()
                .eq("account", account)
                .and()
                .eq("mFolder", folderId);
        return messageQueryBuilder;
    }

    /**
     * The IN subquery limits representations to threads of this account. Ordering by `last`
     * descending puts the newest representation first.
     */
    private QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationsQuery(long folderId) throws SQLException {
        QueryBuilder<MailThread, Integer> threadQueryBuilder = daoProvider.getDao(MailThread.class).queryBuilder();
        threadQueryBuilder.selectColumns("id")
                .where()
                .eq("account", account);
        QueryBuilder<MailThreadRepresentation, Integer> representationBuilder =
                daoProvider.getDao(MailThreadRepresentation.class).queryBuilder();
        representationBuilder.orderBy("last", false)
                .where()
                .eq("folder_id", folderId)
                .and()
                .in("mail_thread", threadQueryBuilder);
        return representationBuilder;
    }

    /**
     * The folderId parameter shadows the field of the same name and is the folder the caller
     * chose. Last domains and senders are computed separately from the meta thread's own folder
     * id.
     */
    private void applyLastMessageInfo(MetaThread metaThread, UpdateBuilder<MetaThread, Integer> threadUpdateBuilder,
                                      UpdateBuilder<MailEntityReference, Integer> referenceUpdater, long targetFolderId) throws SQLException {
        LastMessageInfo info = buildLastMessageInfo(targetFolderId);
        threadUpdateBuilder.updateColumnValue("local_last_message_id", info.messageId);
        threadUpdateBuilder.updateColumnValue("date",
                MetaThread.toMetaThreadDate(info.date));
        updateLastDomainsAndSenders(threadUpdateBuilder, metaThread);
        referenceUpdater.updateColumnValue("sort_token", info.sortToken);
    }

    /**
     * Reads representations when threads are enabled for the account, and plain messages
     * otherwise. A failure to close the iterator is only logged. Both columns are rewritten only
     * when at least one domain was found; otherwise their old values stay. The values are
     * SQL-escaped after serialization.
     */
    private void updateLastDomainsAndSenders(UpdateBuilder<MetaThread, Integer> threadUpdateBuilder, MetaThread thread) throws SQLException {
        LastDomainsConfigurator configurator = new LastDomainsConfigurator();
        CloseableIterator closeableIterator;
        if (ThreadPreferenceActivity.isThreadsEnabled(context, thread.getAccount())) {
            closeableIterator = buildRepresentationsQuery(thread.getFolderId()).iterator();
        } else {
            closeableIterator = buildFolderMessagesQuery(thread.getFolderId()).iterator();
        }
        configurator.configure(closeableIterator);
        try {
            closeableIterator.close();
        } catch (IOException e) {
            log.e("Error while closing result iterator", e);
        }
        if (configurator.getLastDomains().size() > 0) {
            threadUpdateBuilder.updateColumnValue("last_domains",
                    StringEscapeUtils.escapeSql(JsonUtils.toJson(configurator.getLastDomains())));
            threadUpdateBuilder.updateColumnValue("last_senders",
                    StringEscapeUtils.escapeSql(MetaThread.serializeLastSenders(configurator.getLastSenders())));
        }
    }

    public void registerMessage(MailMessage message) {
        getFolderMessageIds(message.getFolderId()).add(message.getMailMessageId());
    }

    /**
     * A representation contributes the id of its last message, not an id of its own.
     */
    public void registerRepresentation(MailThreadRepresentation representation) {
        getFolderMessageIds(representation.getFolderId()).add(representation.getLastMessageId());
    }
}
