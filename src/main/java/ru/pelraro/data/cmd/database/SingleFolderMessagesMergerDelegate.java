/*
 * Serves as the storage side of ContentMerger for one folder of one account. It loads stored
 * messages in an "_id" range, tells the merger which pairs differ, and writes the merger's
 * inserts, changes and removals to the mail, label and content tables. Messages with pending local
 * changes are never changed or removed by these callbacks. Labels live as separate MessageLabel
 * rows and are recreated from the message's labels on every insert and change. SQL failures in the
 * callbacks are logged and swallowed; the removal callbacks then answer 0.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Merges a page of one folder's messages of one account into the stored messages, which are
 * ranked by descending "_id". The first and last message id of the new content, when known, tell
 * whether the page starts or ends the folder's list; when unknown, the page is taken to reach that
 * end.
 */
@LogConfig(logTag = "SingleFolderMessagesMergerDelegate")
public class SingleFolderMessagesMergerDelegate implements ContentMerger.Delegate<MailMessage> {

    private static final Log log = Log.getLog(SingleFolderMessagesMergerDelegate.class);

    private final Dao<MailMessage, Integer> mailDao;
    private final Dao<MailMessageContent, Integer> contentDao;
    private final Dao<MessageLabel, Integer> labelsDao;
    private final String account;
    /**
     * Matched against the "mFolder" column by getFilter.
     */
    private final Long folderId;
    @Nullable
    private final String firstMessageIdInNewContent;
    @Nullable
    private final String lastMessageIdInNewContent;

    public SingleFolderMessagesMergerDelegate(Dao<MailMessage, Integer> dao,
                                              Dao<MailMessageContent, Integer> contentDao,
                                              Dao<MailThreadRepresentation, Integer> representationDao,
                                              Dao<MailThread, Integer> threadsDao,
                                              Dao<MessageLabel, Integer> labelsDao,
                                              String account,
                                              Long folderId,
                                              @Nullable String firstMessageIdInNewContent,
                                              @Nullable String lastMessageIdInNewContent) {
        this.mailDao = dao;
        this.contentDao = contentDao;
        this.labelsDao = labelsDao;
        this.account = account;
        this.folderId = folderId;
        this.firstMessageIdInNewContent = firstMessageIdInNewContent;
        this.lastMessageIdInNewContent = lastMessageIdInNewContent;
    }

    public String getAccount() {
        return account;
    }

    public Dao<MailMessage, Integer> getMailDao() {
        return mailDao;
    }

    /**
     * The folder's condition.
     */
    public Where<MailMessage, Integer> getFilter() throws SQLException {
        // Filters only by folder; whereInFolder adds the account condition.
        return mailDao.queryBuilder().where().eq("mFolder", folderId);
    }

    protected Where<MailMessage, Integer> whereInFolder(QueryBuilder<MailMessage, Integer> queryBuilder) throws SQLException {
        // The folder condition is built on its own query builder and pasted in as raw SQL. A
        // subclass that overrides getFilter therefore changes the folder part of every range and
        // removal query.
        return queryBuilder.where().raw(getFilter().getStatement()).and().eq("account", account);
    }

    /**
     * Messages with local changes the server has not seen yet stay as they are: the merge neither
     * changes nor removes them.
     */
    protected boolean shouldKeep(MailMessage message) {
        // getChanges holds bits of pending local edits, which UndoEditMailsDbCmd ORs in. Zero
        // means nothing is waiting for the server.
        return message.getChanges() != 0;
    }

    /**
     * Every removal path passes through this, which is how kept messages survive removeTop,
     * removeBottom and removeAll.
     */
    private List<MailMessage> withoutKept(List<MailMessage> messages) {
        List<MailMessage> result = new ArrayList<>();
        for (MailMessage message : messages) {
            if (!shouldKeep(message)) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * The folder's messages from oldest to newest, both included, where these are the page's
     * first and last message in the list's order.
     */
    protected PreparedQuery<MailMessage> buildRangeQuery(QueryBuilder<MailMessage, Integer> qb,
                                                         MailMessage oldest,
                                                         MailMessage newest,
                                                         List<MailMessage> news) throws SQLException {
        // Rows come newest first by descending "_id", and the bounds are inclusive. Example: a
        // page whose first element has id 120 and last has 100 selects the folder's stored rows
        // from 100 up to 120.
        Where<MailMessage, Integer> where = whereInFolder(qb.orderBy("_id", false));
        where.and().le("_id", oldest.getId()).and().ge("_id", newest.getId());
        return where.prepare();
    }

    @Override
    public List<MailMessage> loadRange(MailMessage first, MailMessage last, List<MailMessage> news) throws SQLException {
        // The page's first element is the upper "_id" bound and its last element the lower,
        // matching the descending list order.
        return mailDao.query(buildRangeQuery(mailDao.queryBuilder(), first, last, news));
    }

    @Override
    public Object getKey(MailMessage item) {
        // Merge keys are message ids, the same strings used for range bounds and for content rows.
        return item.getId();
    }

    @Override
    public boolean isChanged(MailMessage stored, MailMessage received) {
        // A stored message with pending changes never counts as changed, so its local edit is not
        // overwritten. Otherwise, a difference in any listed field counts, including label names
        // in order.
        return !shouldKeep(stored) && !(Objects.equals(stored.getMailThreadId(), received.getMailThreadId())
                && Objects.equals(stored.getSubject(), received.getSubject())
                && Objects.equals(stored.getSnippet(), received.getSnippet())
                && Objects.equals(stored.getFrom(), received.getFrom())
                && Objects.equals(stored.getTo(), received.getTo())
                && Objects.equals(stored.getDate(), received.getDate())
                && stored.getSendDate() == received.getSendDate()
                && stored.isUnread() == received.isUnread()
                && stored.isFlagged() == received.isFlagged()
                && stored.hasAttach() == received.hasAttach()
                && stored.isNewsletter() == received.isNewsletter()
                && stored.isMaybePhishing() == received.isMaybePhishing()
                && Objects.equals(stored.getMailPaymentsMeta(), received.getMailPaymentsMeta())
                && stored.isBimiMessage() == received.isBimiMessage()
                && stored.isBimiImportantMessage() == received.isBimiImportantMessage()
                && stored.isOfficial() == received.isOfficial()
                && stored.isOfficialNewsletter() == received.isOfficialNewsletter()
                && stored.isSenderVerified() == received.isSenderVerified()
                && stored.getSnoozeDate() == received.getSnoozeDate()
                && stored.getTransactionCategory() == received.getTransactionCategory()
                && labelNames(stored).equals(labelNames(received)));
    }

    /**
     * List.equals compares by position, so the same labels in another order count as a change.
     */
    private static List<String> labelNames(MailMessage message) {
        List<String> names = new ArrayList<>();
        for (MessageLabel label : message.getLabels()) {
            names.add(label.getLabel());
        }
        return names;
    }

    private void createLabels(MailMessage message) throws SQLException {
        for (String name : labelNames(message)) {
            // Each label row points at the message object, so the message is created before its
            // labels in onItemInserted.
            labelsDao.create(new MessageLabel(name, message));
        }
    }

    private void deleteLabels(List<Integer> messageIds) throws SQLException {
        DeleteBuilder<MessageLabel, Integer> deleteBuilder = labelsDao.deleteBuilder();
        deleteBuilder.where().in("mail_message", messageIds);
        deleteBuilder.delete();
    }

    @Override
    public void onReset() {
        // Nothing is kept from one merge to the next.
    }

    @Override
    public void onElementsLoaded(List<MailMessage> news) {
        // The page is stored as the merge goes.
    }

    @Override
    public void onItemInserted(MailMessage element, int index) {
        try {
            mailDao.create(element);
            createLabels(element);
        } catch (SQLException e) {
            // A failed insert is logged and the merge goes on without that message.
            log.e("Unable to insert message " + element.getId(), e);
        }
    }

    @Override
    public void onItemChanged(MailMessage element, MailMessage old, int index) {
        try {
            // Copying the stored row id makes update write over the existing row for this message.
            element.setGeneratedId(old.getGeneratedId());
            mailDao.update(element);
            List<Integer> ids = new ArrayList<>();
            ids.add(old.getGeneratedId());
            // Labels are replaced as a whole: all old label rows are deleted, then the received
            // set is created.
            deleteLabels(ids);
            createLabels(element);
        } catch (SQLException e) {
            log.e("Unable to change message " + element.getId(), e);
        }
    }

    /**
     * Deletes the messages with their labels and contents.
     */
    protected int removeMessages(List<MailMessage> messagesForDelete) throws SQLException {
        // An empty list returns before any delete statement is built.
        if (messagesForDelete.isEmpty()) {
            return 0;
        }
        List<Integer> generatedIds = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (MailMessage message : messagesForDelete) {
            generatedIds.add(message.getGeneratedId());
            ids.add(message.getId());
        }
        // Labels and contents are deleted before the mail rows. Contents are matched by account
        // and message id, the key SelectMailContent reads them by.
        deleteLabels(generatedIds);
        DeleteBuilder<MailMessageContent, Integer> contents = contentDao.deleteBuilder();
        contents.where().eq("account", account).and().in("_id", ids);
        contents.delete();
        // Answers the number of mail rows deleted; label and content rows are not counted.
        return mailDao.deleteIds(generatedIds);
    }

    @Override
    public int remove(List<MailMessage> items) {
        try {
            return removeMessages(withoutKept(items));
        } catch (SQLException e) {
            log.e("Unable to remove messages", e);
            return 0;
        }
    }

    /**
     * Clears every stored message of this folder and account except the kept ones.
     */
    protected int removeAll() throws SQLException {
        return removeMessages(withoutKept(whereInFolder(mailDao.queryBuilder()).query()));
    }

    @Override
    public int removeTop(MailMessage element) {
        try {
            // A null element means no bound, so the whole folder (minus kept messages) is removed.
            if (element == null) {
                return removeAll();
            }
            // Removes stored messages ranked above the element, that is, those with a greater
            // "_id".
            return removeMessages(withoutKept(whereInFolder(mailDao.queryBuilder()).and().gt("_id", element.getId()).query()));
        } catch (SQLException e) {
            log.e("Unable to remove top", e);
            return 0;
        }
    }

    @Override
    public int removeBottom(MailMessage element) {
        try {
            if (element == null) {
                return removeAll();
            }
            // Removes stored messages ranked below the element, that is, those with a smaller
            // "_id".
            return removeMessages(withoutKept(whereInFolder(mailDao.queryBuilder()).and().lt("_id", element.getId()).query()));
        } catch (SQLException e) {
            log.e("Unable to remove bottom", e);
            return 0;
        }
    }

    @Override
    public boolean isContentStart(MailMessage element) {
        // When the first id of the new content is unknown, every element counts as the start.
        return firstMessageIdInNewContent == null || firstMessageIdInNewContent.equals(element.getId());
    }

    @Override
    public boolean isContentEnd(MailMessage element) {
        // When the last id of the new content is unknown, every element counts as the end.
        return lastMessageIdInNewContent == null || lastMessageIdInNewContent.equals(element.getId());
    }

    @Override
    public Comparator<MailMessage> getComparator() {
        // Uses MailMessage's own compareTo.
        return Comparator.naturalOrder();
    }

    @Override
    public ContentMerger.Range getRange() {
        return ContentMerger.Range.ID;
    }
}
