/*
 * Extends the single-folder merger delegate so that each insert, change and delete it handles is
 * also recorded as a MergeEvent in a pending list, which getEvents exposes for a Visitor to
 * replay. Each insert is tagged with a position (ABOVE_ALL, BELOW_NEWEST or UNKNOWN) by
 * KnownMessagesManager. That helper keeps the greatest known top message id and whether the
 * account has any messages at all. The helper is refreshed from the database after every
 * onElementsLoaded and cleared by onReset, so inserts handled while its status is unknown get
 * UNKNOWN.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "ObservableMessagesMergerDelegate")
public class ObservableMessagesMergerDelegate extends SingleFolderMessagesMergerDelegate {

    /**
     * Records an inserted message together with the position computed in onItemInserted.
     */
    private static class InsertEvent implements MergeEvent<MailMessage> {
        private final MailMessage item;

        @Override
        @NonNull
        public String toString() {
            return new LogBuilder()
                    .addObject("InsertEvent")
                    .addString("itemId", item.getId())
                    .addString("position", position.toString())
                    .endObject()
                    .build();
        }

        private final InsertPosition position;

        private InsertEvent(MailMessage item, InsertPosition position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void dispatch(Visitor<MailMessage> eventsListener) {
            eventsListener.onItemInserted(item, position);
        }
    }

    /**
     * Keeps both the old and the new version for the visitor; only the old item's id is logged.
     */
    private static class ChangeEvent implements MergeEvent<MailMessage> {
        private final MailMessage oldItem;
        private final MailMessage newItem;

        @Override
        @NonNull
        public String toString() {
            return new LogBuilder()
                    .addObject("ChangeEvent")
                    .addString("itemId", oldItem.getId())
                    .endObject()
                    .build();
        }

        private ChangeEvent(MailMessage old, MailMessage cur) {
            oldItem = old;
            newItem = cur;
        }

        @Override
        public void dispatch(Visitor<MailMessage> eventsListener) {
            eventsListener.onItemChanged(oldItem, newItem);
        }
    }

    /**
     * Records a message passed to removeMessages.
     */
    private static class DeleteEvent implements MergeEvent<MailMessage> {
        private final MailMessage item;

        @Override
        @NonNull
        public String toString() {
            return new LogBuilder()
                    .addObject("DeleteEvent")
                    .addString("itemId", item.getId())
                    .endObject()
                    .build();
        }

        private DeleteEvent(MailMessage item) {
            this.item = item;
        }

        @Override
        public void dispatch(Visitor<MailMessage> eventsListener) {
            eventsListener.onItemDeleted(item);
        }
    }

    private final static Log log = Log.getLog(ObservableMessagesMergerDelegate.class);
    private final Dao<MailMessage, Integer> messagesDao;
    private final Dao<MailThreadRepresentation, Integer> representationsDao;
    private final Dao<MailThread, Integer> threadsDao;
    /**
     * Appended only inside synchronized(this) blocks.
     */
    private final List<MergeEvent<MailMessage>> pendingEvents = new LinkedList<>();
    private final KnownMessagesManager knownMessages = new KnownMessagesManager();

    /**
     * Remembers the account's greatest top message id and whether any messages or representations
     * exist; used only to classify inserts.
     */
    private static class KnownMessagesManager {

        enum MessagesStatus {
            UNKNOWN, NO_MESSAGES, HAS_MESSAGES
        }

        /**
         * Compared with String.compareTo, so order is lexicographic: "9" ranks above "10".
         */
        @Nullable
        private String topMessageId;

        @NonNull
        private MessagesStatus status = MessagesStatus.UNKNOWN;

        /**
         * True when the element's id is at least the stored top and differs from it. Example: top
         * "b", element "c" gives greaterOf "c", which is new. Element "a" yields "b", and element
         * "b" equals the top, so both are false. With no stored top, any id counts as new.
         */
        boolean isNewTopMessage(MailMessage element) {
            String topId = greaterOf(element.getId(), topMessageId);
            return topId.equals(element.getId())
                    && (topMessageId == null || !topMessageId.equals(element.getId()));
        }

        void reset() {
            topMessageId = null;
            status = MessagesStatus.UNKNOWN;
        }

        /**
         * The stored top is the greater of the top message's mail message id and the top
         * representation's last message id. Status becomes NO_MESSAGES only when both are null.
         */
        void update(@Nullable MailMessage topmostMessage, @Nullable MailThreadRepresentation topmostRepresentation) {
            String previousTopMessageId = topmostMessage == null ? null : topmostMessage.getMailMessageId();
            String newTopRepresentationId = topmostRepresentation == null ? null : topmostRepresentation.getLastMessageId();
            topMessageId = greaterOf(newTopRepresentationId, previousTopMessageId);
            status = (topmostMessage != null || topmostRepresentation != null)
                    ? MessagesStatus.HAS_MESSAGES
                    : MessagesStatus.NO_MESSAGES;
        }

        /**
         * Null-tolerant maximum: returns the non-null side, null only when both are null, and t2
         * when the two compare equal.
         */
        @Nullable
        private static <T extends Comparable<T>> T greaterOf(@Nullable T t1, @Nullable T t2) {
            T result;
            if (t1 != null || t2 != null) {
                if (t1 != null && t2 == null) {
                    result = t1;
                } else if (t1 == null) {
                    result = t2;
                } else {
                    result = t1.compareTo(t2) > 0 ? t1 : t2;
                }
            } else {
                result = null;
            }
            return result;
        }

        @NonNull
        MessagesStatus getStatus() {
            return status;
        }
    }

    public ObservableMessagesMergerDelegate(Dao<MailMessage, Integer> dao,
                                            Dao<MailMessageContent, Integer> contentDao,
                                            Dao<MailThreadRepresentation, Integer> representationDao,
                                            Dao<MailThread, Integer> threadsDao,
                                            Dao<MessageLabel, Integer> labelsDao,
                                            String account,
                                            Long folderId,
                                            @Nullable String firstMessageIdInNewContent,
                                            @Nullable String lastMessageIdInNewContent) {
        super(dao, contentDao, representationDao, threadsDao, labelsDao, account, folderId, firstMessageIdInNewContent, lastMessageIdInNewContent);
        this.messagesDao = dao;
        this.representationsDao = representationDao;
        this.threadsDao = threadsDao;
    }

    private void addChangeEvent(MailMessage oldItem, MailMessage newItem) {
        log.v(new LogBuilder("Changing.")
                .addString("old_item", oldItem.toString())
                .addString("new_item", newItem.toString())
                .build());
        synchronized (this) {
            pendingEvents.add(new ChangeEvent(oldItem, newItem));

        }
    }

    private void addDeleteEvent(MailMessage item) {
        log.v(new LogBuilder("Deleting.")
                .addString("item", item.toString())
                .build());
        synchronized (this) {
            pendingEvents.add(new DeleteEvent(item));
        }
    }

    private void addInsertEvent(MailMessage item, InsertPosition position) {
        log.v(new LogBuilder("Inserting.")
                .addString("position", position.toString())
                .addString("item", item.toString())
                .build());
        synchronized (this) {
            pendingEvents.add(new InsertEvent(item, position));
        }
    }

    /**
     * Lets super handle the insert first, then classifies it. With NO_MESSAGES every insert is
     * ABOVE_ALL. With HAS_MESSAGES only a new top message is ABOVE_ALL, and anything else is
     * BELOW_NEWEST.
     */
    @Override
    public void onItemInserted(MailMessage element, int index) {
        super.onItemInserted(element, index);
        InsertPosition position;
        switch (knownMessages.getStatus()) {
            case NO_MESSAGES:
                position = InsertPosition.ABOVE_ALL;
                break;
            case HAS_MESSAGES:
                position = knownMessages.isNewTopMessage(element)
                        ? InsertPosition.ABOVE_ALL : InsertPosition.BELOW_NEWEST;
                break;
            default:
                position = InsertPosition.UNKNOWN;
                break;
        }
        addInsertEvent(element, position);
    }

    /**
     * The event is queued before super processes the change.
     */
    @Override
    public void onItemChanged(MailMessage element, MailMessage old, int index) {
        addChangeEvent(old, element);
        super.onItemChanged(element, old, index);
    }

    /**
     * Delete events are queued before super removes anything, so they stay recorded even if the
     * removal then throws.
     */
    @Override
    protected int removeMessages(List<MailMessage> messagesForDelete) throws SQLException {
        for (MailMessage message : messagesForDelete) {
            addDeleteEvent(message);
        }
        return super.removeMessages(messagesForDelete);
    }

    /**
     * Highest _id for the account across all folders, since there is no folder filter. An
     * SQLException returns null, which is treated like an empty account. Subclasses override this
     * to use another order.
     */
    protected @Nullable MailMessage findTopMessage() {
        try {
            return messagesDao
                    .queryBuilder()
                    .orderBy("_id", false)
                    .where()
                    .eq("account", getAccount())
                    .queryForFirst();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * The raw condition correlates the thread subquery with the outer mail_thread_representation
     * row. EXISTS then keeps only representations of this account's threads, and ordering by
     * `last` descending picks the newest. SQLException gives null.
     */
    private @Nullable MailThreadRepresentation findTopRepresentation() {
        try {
            QueryBuilder<MailThread, Integer> subQueryBuilder = threadsDao.queryBuilder();
            Where<MailThread, Integer> condition = subQueryBuilder.where();
            condition.eq("account", getAccount());
            condition.and().raw(String.format("%s = %s.%s", "id", "mail_thread_representation", "mail_thread"));
            return representationsDao
                    .queryBuilder()
                    .orderBy("last", false)
                    .where()
                    .exists(subQueryBuilder)
                    .queryForFirst();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Both lookups can return null independently; only when both do does status become
     * NO_MESSAGES.
     */
    private void updateKnownMessages() {
        MailMessage topMessage = findTopMessage();
        MailThreadRepresentation topRepresentation = findTopRepresentation();
        knownMessages.update(topMessage, topRepresentation);
    }

    @Override
    public void onReset() {
        super.onReset();
        knownMessages.reset();
    }

    /**
     * Refreshes the known top after super has applied the loaded elements.
     */
    @Override
    public void onElementsLoaded(List<MailMessage> news) {
        super.onElementsLoaded(news);
        updateKnownMessages();
    }

    /**
     * Read-only view of the live list, so events added later still show through it.
     */
    public List<MergeEvent<MailMessage>> getEvents() {
        return Collections.unmodifiableList(pendingEvents);
    }
}
