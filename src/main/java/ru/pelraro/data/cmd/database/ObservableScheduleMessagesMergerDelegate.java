/*
 * Merger delegate for scheduled messages: rows are ordered by send_date ascending, with a
 * send_date of 0 placed last, and then by _id descending. Range queries and top or bottom removal
 * use raw SQL conditions built from a boundary message's send_date and its _id, bound as a string
 * argument. The newer and older filters follow that same order. No first or last message ids are
 * passed to super; in-memory ordering uses OutboxMessageComparator.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "ObservableScheduleMessagesMergerDelegate")
public class ObservableScheduleMessagesMergerDelegate extends ObservableMessagesMergerDelegate {

    private final static Log log = Log.getLog(ObservableScheduleMessagesMergerDelegate.class);

    private final Comparator<MailMessage> outboxComparator = new OutboxMessageComparator();

    public ObservableScheduleMessagesMergerDelegate(Dao<MailMessage, Integer> dao,
                                                    Dao<MailMessageContent, Integer> contentDao,
                                                    Dao<MailThreadRepresentation, Integer> representationDao,
                                                    Dao<MailThread, Integer> threadsDao,
                                                    Dao<MessageLabel, Integer> labelsDao,
                                                    String account,
                                                    Long folderId) {
        super(dao, contentDao, representationDao, threadsDao, labelsDao, account, folderId, null, null);
    }

    /**
     * "Newer" means earlier in sortOrder. For a boundary with send date d > 0, rows with the same
     * send_date must satisfy the _id condition, and the others need a non-zero send_date below d.
     * Example: d = 500 and boundary id X: a row at 300 matches, a row at 0 does not, and a row at
     * 500 matches only if _id > X (or >= when canBeEqual). For a boundary without a send date, any
     * row with send_date > 0 matches, and so does any row passing the _id condition.
     */
    private void addNewerThanFilter(Where<MailMessage, Integer> where, MailMessage message, boolean canBeEqual) {
        String condition = idCondition(message.getId(), true, canBeEqual);
        if (message.getSendDate() > 0) {
            String caseCondition =
                    String.format("(CASE WHEN `%1$s` = '%2$d' THEN %3$s ELSE (`%1$s` != 0 AND `%1$s` < '%2$d') END)",
                            "send_date", message.getSendDate(), condition);
            where.and().raw(caseCondition, idArgument(message.getId()));
        } else {
            where.and().raw(String.format("(`%s` > 0 OR %s)", "send_date", condition), idArgument(message.getId()));
        }
    }

    /**
     * Mirror of the newer filter. For d > 0, rows with the same send_date need _id below the
     * boundary, and the others need send_date 0 or above d. For a boundary without a send date,
     * only rows that also have send_date 0 and a lower _id match.
     */
    private void addOlderThanFilter(Where<MailMessage, Integer> where, MailMessage message, boolean canBeEqual) {
        String condition = idCondition(message.getId(), false, canBeEqual);
        if (message.getSendDate() > 0L) {
            String caseCondition =
                    String.format("(CASE WHEN `%1$s` = '%2$d' THEN %3$s ELSE (`%1$s` = 0 OR `%1$s` > '%2$d') END)",
                            "send_date", message.getSendDate(),
                            condition);
            where.and().raw(caseCondition, idArgument(message.getId()));
        } else {
            where.and().raw(String.format("(`%s` = 0 AND %s)", "send_date", condition), idArgument(message.getId()));
        }
    }

    /**
     * Both bounds are inclusive (canBeEqual true), so oldest and newest themselves fall inside the
     * range. The filter statement and the account are ANDed before the two bounds.
     */
    @Override
    protected PreparedQuery<MailMessage> buildRangeQuery(QueryBuilder<MailMessage, Integer> qb,
                                                         MailMessage oldest,
                                                         MailMessage newest,
                                                         List<MailMessage> news) throws SQLException {
        Where<MailMessage, Integer> where = qb
                .orderByRaw(sortOrder())
                .orderBy("_id", false)
                .where()
                .raw(getFilter().getStatement())
                .and().eq("account", getAccount());
        addOlderThanFilter(where, oldest, true);
        addNewerThanFilter(where, newest, true);
        return where.prepare();
    }

    /**
     * A null element removes everything. Otherwise it removes folder rows strictly older than the
     * element in send-date order, except those shouldKeep retains. Errors are logged and 0 is
     * returned.
     */
    @Override
    public int removeBottom(MailMessage element) {
        try {
            log.d("removeBottom element: " + element);
            if (element == null) {
                return removeAll();
            }
            QueryBuilder<MailMessage, Integer> messagesToRemoveQuery = getMailDao().queryBuilder()
                    .orderByRaw(sortOrder())
                    .orderBy("_id", false);
            Where<MailMessage, Integer> removeWhere = whereInFolder(messagesToRemoveQuery);
            addOlderThanFilter(removeWhere, element, false);
            List<MailMessage> messages = removeWhere.query();
            List<MailMessage> messagesForDelete = new ArrayList<>();
            for (MailMessage message : messages) {
                if (!shouldKeep(message)) {
                    messagesForDelete.add(message);
                }
            }
            return removeMessages(messagesForDelete);
        } catch (SQLException e) {
            log.e("Unable to remove bottom", e);
        }
        return 0;
    }

    /**
     * A null element removes everything. Otherwise every folder row strictly newer than the
     * element is passed to removeMessages; no shouldKeep check is made here.
     */
    @Override
    public int removeTop(MailMessage element) {
        try {
            log.d("removeTop element: " + element);
            if (element == null) {
                return removeAll();
            }
            QueryBuilder<MailMessage, Integer> messagesToRemoveQuery = getMailDao().queryBuilder()
                    .orderByRaw(sortOrder())
                    .orderBy("_id", false);
            Where<MailMessage, Integer> removeWhere = whereInFolder(messagesToRemoveQuery);
            addNewerThanFilter(removeWhere, element, false);
            return removeMessages(removeWhere.query());
        } catch (SQLException e) {
            log.e("Unable to remove top", e);
            return 0;
        }
    }

    /**
     * Top is the first row in send-date order rather than the highest _id. The query is still
     * filtered only by account.
     */
    @Override
    protected @Nullable MailMessage findTopMessage() {
        try {
            return getMailDao()
                    .queryBuilder()
                    .orderByRaw(sortOrder())
                    .orderBy("_id", false)
                    .where()
                    .eq("account", getAccount())
                    .queryForFirst();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Only the operator varies and the id itself is bound through a placeholder. Example:
     * greater=true and canBeEqual=false give "`_id` > ?".
     */
    private String idCondition(String messageId, boolean greater, boolean canBeEqual) {
        return String.format("`%s` %s%s ?", "_id", greater ? ">" : "<", canBeEqual ? "=" : "");
    }

    /**
     * Binds the id as a string argument for the ? placeholder in idCondition.
     */
    private SelectArg idArgument(String messageId) {
        return new SelectArg(SqlType.STRING, messageId);
    }

    // Messages without a send date go last, the rest are ordered by send date
    private String sortOrder() {
        return String.format("CASE WHEN `%1$s` = 0 THEN 1 ELSE 0 END, `%1$s`", "send_date");
    }

    @Override
    public Comparator<MailMessage> getComparator() {
        return outboxComparator;
    }

    @Override
    public ContentMerger.Range getRange() {
        return ContentMerger.Range.ENTITY;
    }
}
