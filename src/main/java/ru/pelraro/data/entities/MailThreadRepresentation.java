/*
 * Defines an ORMLite table row that summarises one mail thread as it appears in one folder, with
 * at most one row per folder and thread pair. Each row holds the subject, snippet, addresses, date
 * and flags of a chosen message, plus message, unread and flagged counts, labels and a foreign
 * link to its MailThread. Rows are built from a message list by a constructor and refreshed by
 * setLastMessage. They are copied by the copy constructor or by mapFrom, which also pushes changes
 * into other in-memory instances of the same row held by the thread. Parcelling writes fields in a
 * fixed order that the private Parcel constructor reads back in the same order. mParcelParent and
 * the skip indexes stop the thread and labels from writing this object back into the parcel.
 * Pending local changes are kept as a bitmask plus a semicolon-separated list of folder ids.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.logic.cmd.Markable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.util.log.LogBuilder;

/**
 * Rows are read and written by ORMLite and also travel as Parcelable and Serializable objects, so
 * any new persistent field must be added to the annotations, to writeToParcel and the Parcel
 * constructor in the same position, and to the copy paths mapFrom and the copy constructor.
 */
@DatabaseTable(tableName = MailThreadRepresentation.TABLE_NAME)
public class MailThreadRepresentation implements MailThreadItem<Integer>, Comparable<MailThreadRepresentation>,
        Markable, Parcelable, Serializable, EntityMapper<MailThreadRepresentation> {
    private static final long serialVersionUID = -4260979106068966434L;
    static final String CONTENT_URI_PATH = "thread_representation";
    /**
     * Base for per-account content URIs; getContentUri appends the login and the table path to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content/account");
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_thread_representation";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_thread_representation";
    public static final String TABLE_NAME = "mail_thread_representation";
    /**
     * Separator used by setPayloadAsFolderList and getPayloadAsFoldersList for the folder ids
     * stored in the local-changes payload.
     */
    public static final String PAYLOAD_DELIM_CHAR = ";";
    public static final String COL_NAME_LAST = "last";
    public static final String COL_NAME_MESSAGES_COUNT = "messages_count";
    public static final String COL_NAME_SUBJECT = "subject";
    public static final String COL_NAME_SNIPPET = "snippet";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_DATE = "date";
    public static final String COL_NAME_LENGTH_UNREAD = "length_unread";
    public static final String COL_NAME_TO = "to";
    public static final String COL_NAME_FROM = "from";
    public static final String COL_NAME_COPY = "copy";
    public static final String COL_NAME_BLIND_COPY = "blind_copy";
    public static final String COL_NAME_MAIL_THREAD = "mail_thread";
    public static final String COL_NAME_HAS_ATTACH = "has_attach";
    public static final String COL_NAME_LOCAL_CHANGES_BITMASK = "changes";
    public static final String COL_NAME_LABELS = "thread_labels";
    public static final String COL_NAME_LOCAL_CHANGES_PAYLOAD = "changes_payload";
    public static final String COL_NAME_IS_REPLY = "is_reply";
    public static final String COL_NAME_IS_FORWARD = "is_forward";
    public static final String COL_NAME_LENGTH_FLAGGED = "length_flagged";
    public static final String COL_NAME_TRANSACTION_CATEGORY = "transaction_category";
    public static final String COL_NAME_IS_NEWSLETTER = "is_newsletter";
    public static final String COL_NAME_IS_MAYBE_PHISHING = "is_maybe_phishing";
    public static final String COL_NAME_META_MAIL_PAYMENTS = "meta_mail_payments";
    public static final String COL_NAME_ATTACHMENTS_COUNT = "attachments_count";
    public static final String COL_NAME_IS_BIMI_MSG = "is_bimi_msg";
    public static final String COL_NAME_IS_BIMI_IMPORTANT_MSG = "is_bimi_important_msg";
    public static final String COL_NAME_IS_OFFICIAL = "is_official";
    public static final String COL_NAME_IS_OFFICIAL_NEWSLETTER = "is_official_newsletter";
    public static final String COL_NAME_IS_SENDER_VERIFIED = "is_sender_verified";

    /**
     * Name of the database index built on the foreign thread column, so rows can be looked up by
     * thread.
     */
    public static final String MAIL_THREAD_INDEX = "mail_thread_representation_thread_index";

    /**
     * Id of the message the row was built from, by the constructor or by setLastMessage; compareTo
     * sorts on this string.
     */
    @DatabaseField(columnName = COL_NAME_LAST)
    private String mLastMessageId = "";
    @DatabaseField(columnName = COL_NAME_MESSAGES_COUNT)
    private int mMessagesCount;
    @DatabaseField(columnName = COL_NAME_SUBJECT)
    private String mSubject = "";
    @DatabaseField(columnName = COL_NAME_SNIPPET)
    private String mSnippet = "";
    /**
     * uniqueCombo together with the thread column means the database keeps at most one row per
     * folder and thread pair.
     */
    @DatabaseField(columnName = COL_NAME_FOLDER_ID, uniqueCombo = true)
    private long mFolderId;
    @DatabaseField(columnName = COL_NAME_DATE, dataType = DataType.DATE)
    private Date mDate;
    @DatabaseField(columnName = COL_NAME_LENGTH_UNREAD)
    private int mUnreadCount;
    /**
     * useGetSet makes ORMLite load this column through setTo, so mParsedTo is rebuilt whenever a
     * row is read; the field name must stay "to" for the getter and setter to match.
     */
    @DatabaseField(columnName = COL_NAME_TO, useGetSet = true)
    private String to = "";
    /**
     * Loaded through setFrom for the same reason as "to", which keeps mParsedFrom in step with the
     * raw string.
     */
    @DatabaseField(columnName = COL_NAME_FROM, useGetSet = true)
    private String from = "";
    @DatabaseField(columnName = COL_NAME_COPY)
    private String mCC = "";
    @DatabaseField(columnName = COL_NAME_BLIND_COPY)
    private String mBCC = "";
    /**
     * Bit flags for changes made locally and not yet reflected elsewhere; equals and hashCode
     * include them, so a pending change makes two otherwise equal rows differ.
     */
    @DatabaseField(columnName = COL_NAME_LOCAL_CHANGES_BITMASK)
    private int mLocalChangesBitmask = 0;
    /**
     * Holds folder ids written as "id;id;" by setPayloadAsFolderList; read them back with
     * getPayloadAsFoldersList.
     */
    @DatabaseField(columnName = COL_NAME_LOCAL_CHANGES_PAYLOAD)
    private String mLocalChangesPayload = "";
    @DatabaseField(columnName = COL_NAME_HAS_ATTACH)
    private boolean mHasAttach;
    @DatabaseField(columnName = COL_NAME_IS_REPLY)
    private boolean mIsReply;
    @DatabaseField(columnName = COL_NAME_IS_FORWARD)
    private boolean mIsFwd;
    @DatabaseField(columnName = COL_NAME_LENGTH_FLAGGED)
    private int mFlaggedCount;
    /**
     * Stored as the enum constant's name, but parcelled by ordinal (see writeToParcel).
     */
    @DatabaseField(columnName = COL_NAME_TRANSACTION_CATEGORY, dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;

    /**
     * Defaults to "[]" and the column rejects null; setMailPaymentsMeta and the Parcel constructor
     * both replace empty or null input with "[]".
     */
    @NonNull
    @DatabaseField(canBeNull = false, columnName = COL_NAME_META_MAIL_PAYMENTS)
    private String mMailPaymentsMeta = "[]";

    /**
     * Loaded eagerly with the row; until then, or when built outside the database, it is an empty
     * immutable list, so replace it with setLabels rather than adding to it.
     */
    @ForeignCollectionField(columnName = COL_NAME_LABELS, eager = true)
    private Collection<ThreadLabel> mLabels = Collections.emptyList();

    @DatabaseField(canBeNull = false, columnName = COL_NAME_ATTACHMENTS_COUNT)
    private int mAttachmentsCount;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_MSG)
    private boolean mIsBimiMessage;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_IMPORTANT_MSG)
    private boolean mIsBimiImportantMessage;
    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL)
    private boolean mIsOfficial;
    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL_NEWSLETTER)
    private boolean mIsOfficialNewsletter;
    @DatabaseField(columnName = COL_NAME_IS_SENDER_VERIFIED)
    private boolean mIsSenderVerified;

    /**
     * Foreign link that ORMLite refreshes one level deep when the row loads; it forms the unique
     * pair with the folder id and is indexed under MAIL_THREAD_INDEX.
     */
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD, foreign = true, uniqueCombo = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1, indexName = MAIL_THREAD_INDEX)
    private MailThread mMailThread;
    @DatabaseField(columnName = "_id", generatedId = true)
    Integer _id;

    @DatabaseField(columnName = COL_NAME_IS_NEWSLETTER)
    private boolean mIsNewsletter;

    @DatabaseField(columnName = COL_NAME_IS_MAYBE_PHISHING)
    private boolean mIsMaybePhishing;

    /**
     * Not a column; when true, writeToParcel also writes the owning thread. Every constructor
     * except the Parcel one sets it to true, and setParcelParent lets callers switch it off around
     * nested writes.
     */
    private boolean mParcelParent;
    /**
     * Position in mLabels of a label to leave out of the next parcel write; -1 means none.
     * writeLabelsToParcel resets it after use.
     */
    private int mSkipTagsIndexParcel = -1;
    /**
     * Transient and not a column, so attachment details are kept only in memory; they are not
     * written to the parcel either.
     */
    @NonNull
    private transient List<AttachInformation> mAttaches = Collections.emptyList();

    /**
     * Parsed forms of from and to; setFrom and setTo rebuild them, so assign the raw strings only
     * through those setters.
     */
    private ParsedAddress mParsedFrom = new ParsedAddress(null);
    private ParsedAddress mParsedTo = new ParsedAddress(null);

    /**
     * Appends "login/thread_representation" to CONTENT_URI, so each account gets its own URI path
     * segment.
     */
    public static Uri getContentUri(String login) {
        return Uri.withAppendedPath(CONTENT_URI, login + "/" + CONTENT_URI_PATH);
    }

    /**
     * ORMLite needs a no-argument constructor; fields keep their declared defaults until the row
     * is loaded.
     */
    public MailThreadRepresentation() {
        // Needed by ormlite
        mParcelParent = true;
    }

    @Override
    public int compareTo(@NonNull MailThreadRepresentation another) {
        int result = another.getLastMessageId().compareTo(getLastMessageId());
        if (result == 0)
            result += another.getId() - getId();
        return result;
    }

    @Override
    public Integer getId() {
        // The row's identity is its generated database id; the id setters write to the same field.
        return getGeneratedId();
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public void setId(Integer id) {
        setGeneratedId(id);
    }

    @Override
    public void setGeneratedId(@NonNull Integer id) {
        _id = id;
    }


    @Override
    public String getMailThreadId() {
        // Returns null when no thread is linked, instead of failing.
        MailThread mailThread = getMailThread();
        if (mailThread != null) {
            return mailThread.getId();
        }
        return null;
    }

    public static MailThreadRepresentation stub() {
        return new MailThreadRepresentation();
    }

    public static boolean isOutlawFolder(long folderId) {
        // A folder counts as "outlaw" when threading is turned off for it. isFlagged then uses
        // this row's own flag count instead of asking the thread.
        return !MailBoxFolder.isThreadEnabled(folderId);
    }

    private Collection<ThreadLabel> convertMessageLabels(@NonNull Collection<MessageLabel> messageLabels) {
        // Builds a new ThreadLabel for each message label and points each one back at this row, so
        // the labels can be stored in the thread-label foreign collection.
        Collection<ThreadLabel> threadLabels = new ArrayList<>();
        for (MessageLabel messageLabel : messageLabels) {
            threadLabels.add(new ThreadLabel(messageLabel.getLabel(), this));
        }
        return threadLabels;
    }

    @Override
    public void mapFrom(MailThreadRepresentation from, MailThreadRepresentation to) {
        // The two-argument form is the full copy that also syncs thread links and sibling
        // instances.
        mapFrom(from, to, false);
    }

    /**
     * Copies field values from one row into another. When isNestedCall is false, it also links or
     * updates the target's thread and repeats the copy, as a nested call, into every other object
     * in that thread that has the same id as the target. The nested flag stops the recursion from
     * touching the thread again.
     */
    public void mapFrom(MailThreadRepresentation from, MailThreadRepresentation to, boolean isNestedCall) {
        to._id = from.getGeneratedId();
        to.mLastMessageId = from.getLastMessageId();
        to.mMessagesCount = from.getMessagesCount();
        to.mSubject = from.getSubject();
        to.mSnippet = from.getSnippet();
        to.mFolderId = from.getFolderId();
        // Reads the raw field first, because getDate turns a null date into epoch 0; a null date
        // therefore stays null instead of becoming a real Date.
        to.mDate = from.mDate == null ? null : from.getDate();
        to.mUnreadCount = from.getUnreadCount();
        to.to = from.getTo();
        // The parsed address objects are shared with the source rather than parsed again.
        to.mParsedTo = from.getParsedTo();
        to.from = from.getFrom();
        to.mParsedFrom = from.getParsedFrom();
        to.mCC = from.getCC();
        to.mBCC = from.getBCC();
        to.mHasAttach = from.hasAttach();
        to.mLocalChangesBitmask = from.getLocalChangesBitmask();
        to.mLocalChangesPayload = from.getLocalChangesPayload();
        to.mIsFwd = from.isForwarded();
        to.mIsReply = from.isReplied();
        to.mFlaggedCount = from.getFlaggedCount();
        // Copied straight from the field, so a null category passes through unchanged.
        to.mTransactionCategory = from.mTransactionCategory;

        if (!isNestedCall) {
            MailThread sourceThread = from.getMailThread();
            if (sourceThread == null) {
                // With no source thread, the method returns here and the fields copied after this
                // block keep their old values in the target.
                return;
            }
            MailThread targetThread = to.getMailThread();
            // A target without a thread adopts the source's thread object. A different object for
            // the same thread id is updated in place, so other holders of that thread object see
            // the new values.
            if (to.getMailThread() == null) {
                to.setMailThread(sourceThread);
            } else if (targetThread.getId().equals(sourceThread.getId())
                    && targetThread != sourceThread) {
                targetThread.mapFrom(sourceThread, targetThread);
            }
            // Walks the thread's representations to find other in-memory objects for the same row.
            // The target itself and objects with other ids are skipped, so each sibling is copied
            // exactly once, with isNestedCall true.
            for (MailThreadRepresentation innerRepresentation : to.getMailThread().getMailThreadRepresentations()) {
                if (!innerRepresentation.getId().equals(to.getId())
                        || to == innerRepresentation) {
                    continue;
                }
                mapFrom(from, innerRepresentation, true);
            }
        }
        to.mIsNewsletter = from.mIsNewsletter;
        to.mIsMaybePhishing = from.mIsMaybePhishing;
        to.mMailPaymentsMeta = from.mMailPaymentsMeta;
        to.mAttachmentsCount = from.mAttachmentsCount;
        // Attachments get a fresh list, but the labels assignment below shares the source's
        // collection object with the target.
        to.mAttaches = new ArrayList<>(from.mAttaches);
        to.mIsBimiMessage = from.mIsBimiMessage;
        to.mIsBimiImportantMessage = from.mIsBimiImportantMessage;
        to.mIsOfficial = from.mIsOfficial;
        to.mIsOfficialNewsletter = from.mIsOfficialNewsletter;
        to.mIsSenderVerified = from.mIsSenderVerified;
        to.mLabels = from.mLabels;
    }

    /**
     * The messages list must not be empty, because Collections.min throws on an empty list. Text,
     * date, addresses and flags come from the message that is smallest in MailMessage's natural
     * order. Counts cover every message, and the attachment flag is true if any message has one.
     * CC, BCC and local changes keep their defaults.
     */
    public MailThreadRepresentation(MailThread mailThread, List<MailMessage> messages) {
        mParcelParent = true;
        MailMessage firstMessage = Collections.min(messages);

        mLastMessageId = firstMessage.getId();
        mMessagesCount = messages.size();
        mSubject = firstMessage.getSubject();
        mSnippet = firstMessage.getSnippet();
        mFolderId = firstMessage.getFolderId();
        mDate = firstMessage.getDate();
        // The counts cover the whole list. For example, 5 messages with 2 unread and 1 flagged
        // give 5, 2 and 1.
        mUnreadCount = countUnread(messages);
        mFlaggedCount = countFlagged(messages);
        // The setters are used, not plain assignment, so the parsed addresses are built as well.
        setTo(firstMessage.getTo());
        setFrom(firstMessage.getFrom());
        mMailThread = mailThread;
        mHasAttach = isAnyHasAttaches(messages);
        mIsNewsletter = firstMessage.isNewsletter();
        mIsMaybePhishing = firstMessage.isMaybePhishing();
        mMailPaymentsMeta = firstMessage.getMailPaymentsMeta();
        mIsBimiMessage = firstMessage.isBimiMessage();
        mIsBimiImportantMessage = firstMessage.isBimiImportantMessage();
        mIsOfficial = firstMessage.isOfficial();
        mIsOfficialNewsletter = firstMessage.isOfficialNewsletter();
        mIsSenderVerified = firstMessage.isSenderVerified();
        // Labels come from the chosen message only, not from the whole thread.
        mLabels = convertMessageLabels(firstMessage.getLabels());

    }

    /**
     * Copies every field. The attachment and label lists are copied into new ArrayLists, so
     * changing the copy's lists does not change the original, but the thread object and the label
     * elements are shared.
     */
    public MailThreadRepresentation(MailThreadRepresentation threadRepres) {
        mParcelParent = true;
        _id = threadRepres._id;
        mLastMessageId = threadRepres.mLastMessageId;
        mMessagesCount = threadRepres.mMessagesCount;
        mSubject = threadRepres.mSubject;
        mSnippet = threadRepres.mSnippet;
        mFolderId = threadRepres.mFolderId;
        mDate = threadRepres.mDate;
        mUnreadCount = threadRepres.mUnreadCount;
        // Going through setTo and setFrom gives the copy its own parsed address objects.
        setTo(threadRepres.to);
        setFrom(threadRepres.from);
        mCC = threadRepres.mCC;
        mBCC = threadRepres.mBCC;
        mMailThread = threadRepres.mMailThread;
        mHasAttach = threadRepres.mHasAttach;
        mLocalChangesBitmask = threadRepres.mLocalChangesBitmask;
        mLocalChangesPayload = threadRepres.mLocalChangesPayload;
        mFlaggedCount = threadRepres.mFlaggedCount;
        mTransactionCategory = threadRepres.mTransactionCategory;
        mIsFwd = threadRepres.mIsFwd;
        mIsReply = threadRepres.mIsReply;
        mIsNewsletter = threadRepres.mIsNewsletter;
        mIsMaybePhishing = threadRepres.mIsMaybePhishing;
        mMailPaymentsMeta = threadRepres.mMailPaymentsMeta;
        mAttachmentsCount = threadRepres.mAttachmentsCount;
        mAttaches = new ArrayList<>(threadRepres.mAttaches);
        mIsBimiMessage = threadRepres.mIsBimiMessage;
        mIsBimiImportantMessage = threadRepres.mIsBimiImportantMessage;
        mIsOfficial = threadRepres.mIsOfficial;
        mIsOfficialNewsletter = threadRepres.mIsOfficialNewsletter;
        mIsSenderVerified = threadRepres.mIsSenderVerified;
        mLabels = new ArrayList<>(threadRepres.mLabels);
    }

    private int countUnread(List<MailMessage> dbMessages) {
        int unread = 0;
        for (MailMessage msg : dbMessages) {
            if (msg.isUnread()) unread++;
        }
        return unread;
    }

    private int countFlagged(List<MailMessage> dbMessages) {
        int flagged = 0;
        for (MailMessage msg : dbMessages) {
            if (msg.isFlagged()) flagged++;
        }
        return flagged;
    }

    /**
     * Stops at the first message with an attachment; an empty list gives false.
     */
    private boolean isAnyHasAttaches(List<MailMessage> dbMessages) {
        for (MailMessage msg : dbMessages) {
            if (msg.hasAttach()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        // Double dispatch: the visitor picks its thread-representation overload for this row.
        return visitor.visit(this);
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.mMessagesCount = messagesCount;
    }

    @Override
    public ParsedAddress getParsedFrom() {
        return mParsedFrom;
    }

    @Override
    public boolean isUnread() {
        // The row counts as unread when at least one message in it is unread.
        return mUnreadCount > 0;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    @Override
    public String getReadMarkableFieldName() {
        // The read state of this row lives in the unread-count column, so code that persists read
        // changes updates that column.
        return COL_NAME_LENGTH_UNREAD;
    }

    @Override
    public void setUnread(boolean unread) {
        // Unread counts are kept approximately: clearing sets the count to 0, and setting it only
        // raises 0 to 1. An existing count such as 3 stays 3.
        if (!unread) {
            mUnreadCount = 0;
        } else if (mUnreadCount == 0) {
            mUnreadCount = 1;
        }
    }

    @Override
    public String getFlagMarkableFieldName() {
        return COL_NAME_LENGTH_FLAGGED;
    }

    @Override
    public boolean isFlagged() {
        // In folders without threading, the row's own flagged count decides. Otherwise the
        // thread's flag decides, so a thread must be linked in that case.
        if (isOutlawFolder()) {
            return mFlaggedCount > 0;
        }
        return mMailThread.isFlagged();
    }

    @Override
    public void setFlagged(boolean flagged) {
        // Same rule as setUnread: false clears the count, and true raises 0 to 1 while keeping any
        // positive count.
        if (!flagged) {
            mFlaggedCount = 0;
        } else if (mFlaggedCount == 0) {
            mFlaggedCount = 1;
        }
    }

    @Override
    public long getFolderId() {
        return mFolderId;
    }

    public void setFolderId(long folderId) {
        this.mFolderId = folderId;
    }

    public String getLastMessageId() {
        return mLastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.mLastMessageId = lastMessageId;
    }

    @Override
    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String mSubject) {
        this.mSubject = mSubject;
    }

    @NonNull
    @Override
    public String getMailPaymentsMeta() {
        return mMailPaymentsMeta;
    }

    @NonNull
    @Override
    public Collection<ThreadLabel> getLabels() {
        return mLabels;
    }

    public void setLabels(@NonNull Collection<ThreadLabel> labels) {
        mLabels = labels;
    }

    @NonNull
    @Override
    public String toString() {
        // Subject and snippet are logged as fixed strings, not their values. Every other field,
        // including addresses and the payload, is logged as is.
        return new LogBuilder()
                .addObject("MailThreadRepresentation")
                .addInteger("id", _id)
                .addString("lmId", mLastMessageId)
                .addInteger("msgCnt", mMessagesCount)
                .addString("subject", "__SUBJECT_PLACEHOLDER__")
                .addString("snippet", "__SNIPPET_PLACEHOLDER__")
                .addLong("folderId", mFolderId)
                .addString("date", "" + mDate)
                .addInteger("unread", mUnreadCount)
                .addString("to", to)
                .addString("parsedTo", "" + mParsedTo)
                .addString("from", from)
                .addString("parsedFrom", "" + mParsedFrom)
                .addString("cc", mCC)
                .addString("bcc", mBCC)
                .addString("mailThread", "" + mMailThread)
                .addBool("hasAttach", mHasAttach)
                .addInteger("bitmask", mLocalChangesBitmask)
                .addString("payload", mLocalChangesPayload)
                .addBool("fwd", mIsFwd)
                .addBool("reply", mIsReply)
                .addInteger("flaggedCount", mFlaggedCount)
                .addBool("parcel", mParcelParent)
                .addInteger("attachmentsCount", mAttachmentsCount)
                .addBool("bimi_msg", mIsBimiMessage)
                .addBool("bimi_important_msg", mIsBimiImportantMessage)
                .addBool("official", mIsOfficial)
                .addBool("official_newsletter", mIsOfficialNewsletter)
                .addBool("isSenderVerified", mIsSenderVerified)
                .addInteger("tagsSize", mLabels.size())
                .endObject()
                .build();
    }

    /**
     * Required by Android to rebuild instances from a parcel; it delegates to the private Parcel
     * constructor.
     */
    public static final Creator<MailThreadRepresentation> CREATOR = new Creator<MailThreadRepresentation>() {

        @Override
        public MailThreadRepresentation createFromParcel(Parcel source) {
            return new MailThreadRepresentation(source);
        }

        @Override
        public MailThreadRepresentation[] newArray(int size) {
            return new MailThreadRepresentation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // writeValue keeps a null id as null, which readValue restores in the Parcel constructor.
        dest.writeValue(_id);
        dest.writeString(mLastMessageId);
        dest.writeInt(mMessagesCount);
        dest.writeString(mSubject);
        dest.writeString(mSnippet);
        dest.writeLong(mFolderId);
        // A null date is written as 0, so after reading it back it becomes a Date at epoch 0
        // rather than null.
        dest.writeLong(mDate != null ? mDate.getTime() : 0);
        dest.writeInt(mUnreadCount);
        dest.writeString(to);
        dest.writeString(from);
        dest.writeString(mCC);
        dest.writeString(mBCC);
        dest.writeByte((byte) (mHasAttach ? 1 : 0));
        dest.writeInt(mLocalChangesBitmask);
        dest.writeInt(mFlaggedCount);
        dest.writeByte((byte)(mIsFwd ? 1 : 0));
        dest.writeByte((byte)(mIsReply ? 1 : 0));
        dest.writeString(mLocalChangesPayload);

        // Writes the thread only when one is linked and parcelling the parent is allowed.
        // Assigning the result back makes a missing thread also clear the flag on this object.
        mParcelParent = mMailThread != null && mParcelParent;
        dest.writeByte((byte) (mParcelParent ? 1 : 0));
        if(mParcelParent) {
            // This object is handed to the thread before the thread is written. On the reading
            // side the thread is rebuilt first, and then this object is added to its
            // representations.
            mMailThread.setSkipReprIndexParcel(this);
            dest.writeParcelable(mMailThread, i);
        }

        // The enum is written by ordinal, with -1 for null. The reader indexes values() with it,
        // so both sides must use the same declaration order of the enum.
        dest.writeInt((mTransactionCategory == null ? -1 : mTransactionCategory.ordinal()));
        dest.writeByte((byte) (mIsNewsletter ? 1 : 0));
        dest.writeByte((byte) (mIsMaybePhishing ? 1 : 0));
        dest.writeString(mMailPaymentsMeta);
        dest.writeInt(mAttachmentsCount);

        dest.writeInt((byte) (mIsBimiMessage ? 1 : 0));
        dest.writeInt((byte) (mIsBimiImportantMessage ? 1 : 0));
        dest.writeInt((byte) (mIsOfficial ? 1 : 0));
        dest.writeInt((byte) (mIsOfficialNewsletter ? 1 : 0));
        dest.writeByte((byte) (mIsSenderVerified ? 1 : 0));

        // Writes the skip index as it is before writeLabelsToParcel uses it and resets it to -1.
        // The reader stores the same value.
        dest.writeInt(mSkipTagsIndexParcel);
        writeLabelsToParcel(dest, i);
    }

    /**
     * Returns the previous value so a caller can switch parent writing off for a nested write and
     * then restore it.
     */
    public boolean setParcelParent(boolean parcelParent) {
        boolean oldValue = mParcelParent;
        mParcelParent = parcelParent;
        return oldValue;
    }

    private void writeLabelsToParcel(Parcel dest, int i) {
        // Works on a copy, so the skipped label is dropped only from the parcel and stays in
        // mLabels.
        List<ThreadLabel> threadLabels = new ArrayList<>(mLabels);

        // удаление лейбла(если он есть), с помощью которого вошли
        if (mSkipTagsIndexParcel >= 0) {
            // The int argument selects List.remove(int index), not remove(Object). The index comes
            // from setSkipTagsIndexParcel, and it still matches because the copy keeps the
            // iteration order of mLabels.
            threadLabels.remove(mSkipTagsIndexParcel);
            mSkipTagsIndexParcel = -1;
        }
        dest.writeInt(threadLabels.size());

        for (ThreadLabel threadLabel : threadLabels) {
            // Each label is written with its own parent writing turned off, so it does not write
            // this object back. The label's previous setting is restored afterwards.
            boolean oldParent = threadLabel.getParcelParent();
            threadLabel.setParcelParent(false);
            dest.writeParcelable(threadLabel, i);
            threadLabel.setParcelParent(oldParent);
        }
    }

    @Override
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        // Parsing again on every assignment keeps mParsedFrom consistent with from; ORMLite also
        // calls this setter when loading.
        this.from = from;
        mParsedFrom = new ParsedAddress(from);
    }

    public String getCC() {
        return mCC;
    }

    public void setCC(String CC) {
        this.mCC = CC;
    }

    public String getBCC() {
        return mBCC;
    }

    public void setBCC(String BCC) {
        this.mBCC = BCC;
    }

    @Override
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
        mParsedTo = new ParsedAddress(to);
    }

    @Override
    public ParsedAddress getParsedTo() {
        return mParsedTo;
    }

    @Override
    public boolean hasAttach() {
        return mHasAttach;
    }

    public void setHasAttach(boolean hasAttach) {
        this.mHasAttach = hasAttach;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        this.mSnippet = snippet;
    }

    @Override
    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    @Override
    public MailItem.RemindState hasReminder() {
        // Both reminder state and snooze date come from the linked thread, so a thread must be set
        // before these are called.
        return MailItem.RemindState.fromCurTime(getMailThread().getSnoozeDate());
    }

    public long getSnoozeDate() {
        return getMailThread().getSnoozeDate();
    }

    public void setTransactionCategory(MailItemTransactionCategory transactionCategory) {
        mTransactionCategory = transactionCategory;
    }

    @Override
    public String getMailMessageId() {
        return getLastMessageId();
    }

    public int getLocalChangesBitmask() {
        return mLocalChangesBitmask;
    }

    public void setLocalChangesBitmask(int localChangesBitmask) {
        this.mLocalChangesBitmask = localChangesBitmask;
    }

    public String getLocalChangesPayload() {
        return mLocalChangesPayload;
    }

    public void setLocalChangesPayload(String localChangesPayload) {
        this.mLocalChangesPayload = localChangesPayload;
    }

    @Override
    public MailPriority getPriority() {
        // Priority belongs to the thread, not the row, so a thread must be linked.
        return mMailThread.getPriority();
    }

    @Override
    public boolean isReplied() {
        return mIsReply;
    }

    public void setReplied(boolean isReply) {
        this.mIsReply = isReply;
    }

    @Override
    public boolean isForwarded() {
        return mIsFwd;
    }

    public void setForwarded(boolean isFwd) {
        this.mIsFwd = isFwd;
    }

    public int getFlaggedCount() {
        return mFlaggedCount;
    }

    public void setFlaggedCount(int flaggedCount) {
        this.mFlaggedCount = flaggedCount;
    }

    @Override
    public long getSendDate() {
        return 0;//заглушка
    }

    @Override
    public boolean isNewsletter() {
        return mIsNewsletter;
    }

    public void setNewsletter(boolean newsletter) {
        mIsNewsletter = newsletter;
    }

    @Override
    public boolean isMaybePhishing() {
        return mIsMaybePhishing;
    }

    public void setMaybePhishing(boolean maybePhishing) {
        mIsMaybePhishing = maybePhishing;
    }

    public void setMailThread(MailThread mailThread) {
        this.mMailThread = mailThread;
    }

    @Override
    public boolean isOfficialMail() {
        // True when either official flag is set.
        return isOfficial() || isOfficialNewsletter();
    }

    public boolean isOutlawFolder() {
        return isOutlawFolder(getFolderId());
    }

    /**
     * Splits the payload on ";" and parses each token as a long; StringTokenizer skips empty
     * tokens. For example, "12;34;" gives [12, 34]. A null or empty payload gives an immutable
     * empty list, and a non-numeric token throws NumberFormatException.
     */
    public List<Long> getPayloadAsFoldersList() {

        if (!TextUtils.isEmpty(mLocalChangesPayload)) {
            List<Long> folderList = new ArrayList<>();
            StringTokenizer tokenizer = new StringTokenizer(mLocalChangesPayload, PAYLOAD_DELIM_CHAR);
            while (tokenizer.hasMoreTokens()) {
                folderList.add(Long.parseLong(tokenizer.nextToken()));
            }
            return folderList;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Writes each id followed by ";", so [12, 34] becomes "12;34;". An empty list gives "", which
     * getPayloadAsFoldersList reads back as an empty list.
     */
    public void setPayloadAsFolderList(List<Long> folders) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < folders.size(); i++) {
            builder.append(folders.get(i));
            builder.append(PAYLOAD_DELIM_CHAR);
        }
        mLocalChangesPayload = builder.toString();
    }

    /**
     * Constructor that is used to build model object from parcel data.
     *
     * @param in - data.
     */
    private MailThreadRepresentation(Parcel in) {
        // Each read below must match the type and position of the matching write in writeToParcel,
        // or every later field is read wrongly.
        _id = (Integer) in.readValue(Integer.class.getClassLoader());
        mLastMessageId = in.readString();
        mMessagesCount = in.readInt();
        mSubject = in.readString();
        mSnippet = in.readString();
        mFolderId = in.readLong();
        // A written 0 becomes a Date at epoch 0, so a row that had no date comes back with a
        // non-null date.
        mDate = new Date(in.readLong());
        mUnreadCount = in.readInt();
        setTo(in.readString());
        setFrom(in.readString());
        mCC = in.readString();
        mBCC = in.readString();
        mHasAttach = in.readByte() == 1;
        mLocalChangesBitmask = in.readInt();
        mFlaggedCount = in.readInt();
        mIsFwd = in.readByte() == 1;
        mIsReply = in.readByte() == 1;
        mLocalChangesPayload = in.readString();

        mParcelParent = in.readByte() == 1;
        // When the thread was written, it is rebuilt first and this object is then added to its
        // representations, so the thread and this object point to each other again.
        if (mParcelParent) {
            mMailThread = in.readParcelable(MailThread.class.getClassLoader());
            mMailThread.getMailThreadRepresentations().add(this);
        }

        int transactionCategoryInt = in.readInt();
        // -1 restores a null category; any other value is an ordinal of the enum.
        mTransactionCategory = (transactionCategoryInt == -1 ? null : MailItemTransactionCategory.values()[transactionCategoryInt]);

        mIsNewsletter = in.readByte() == 1;
        mIsMaybePhishing = in.readByte() == 1;
        String mailsPaySerialization = in.readString();
        // A null string is replaced by "[]", so the field keeps its non-null default.
        mMailPaymentsMeta = (mailsPaySerialization == null ? "[]" : mailsPaySerialization);
        mAttachmentsCount = in.readInt();
        mIsBimiMessage = in.readByte() == 1;
        mIsBimiImportantMessage = in.readByte() == 1;
        mIsOfficial = in.readByte() == 1;
        mIsOfficialNewsletter = in.readByte() == 1;
        mIsSenderVerified = in.readByte() == 1;
        // Restores the skip index as written; the labels in the parcel already had that entry
        // removed.
        mSkipTagsIndexParcel = in.readInt();
        readLabelsFromParcel(in);
    }

    private void readLabelsFromParcel(Parcel dest) {
        // Replaces any previous labels with a new mutable list and points each label back at this
        // object, because labels are written without their parent.
        mLabels = new ArrayList<>();
        int threadLabelCount = dest.readInt();
        for (int i = 0; i < threadLabelCount; ++i) {
            ThreadLabel threadLabel = dest.readParcelable(ThreadLabel.class.getClassLoader());
            threadLabel.setThreadRepresentation(this);
            mLabels.add(threadLabel);
        }
    }

    public void setSkipTagsIndexParcel(ThreadLabel labelThread) {
        // Records the position of the given label, compared by identity, or -1 when it is absent.
        // The next writeToParcel then leaves that label out.
        mSkipTagsIndexParcel = indexOf(mLabels, labelThread);
    }

    /**
     * Возвращает индекс элемента в коллекции или -1, если такого элемента нет
     * @param collection коллекция
     * @param etalon элемент для поиска
     * @param <T> общий тип для элементов в списке
     * @return индекс или -1
     */
    private static <T> int indexOf(Collection<T> collection, T etalon){
        // Compares with ==, so only the same object matches, never an equal copy; the position
        // follows the collection's iteration order.
        int i = 0;
        for (T o: collection) {
            if(o == etalon){
                return i;
            }
            i++;
        }
        return -1;
    }

    public void setAttachmentsCount(int attachmentsCount) {
        mAttachmentsCount = attachmentsCount;
    }

    @Override
    public int getAttachesCount() {
        return mAttachmentsCount;
    }

    @NonNull
    @Override
    public List<AttachInformation> getAttaches() {
        return mAttaches;
    }

    @Override
    public void setAttaches(@NonNull List<AttachInformation> attachNames) {
        // Keeps a private copy, so later changes to the caller's list do not reach this object.
        mAttaches = new ArrayList<>(attachNames);
    }

    @Override
    public boolean isTrustedMail() {
        // True when either of the two BIMI flags is set.
        return isBimiMessage() || isBimiImportantMessage();
    }

    @Override
    public boolean isBimiMessage() {
        return mIsBimiMessage;
    }

    @Override
    public boolean isBimiImportantMessage() {
        return mIsBimiImportantMessage;
    }

    @Override
    public Date getDate() {
        // Returns a new Date each time, so callers cannot change the stored date; a null date
        // gives epoch 0.
        return new Date(mDate != null ? mDate.getTime() : 0);
    }

    public void setDate(Date date) {
        // A null argument is ignored and the previous date is kept. Any other date is copied, not
        // shared.
        if (date != null) {
            mDate = new Date(date.getTime());
        }
    }

    @Override
    public boolean isThreadRepresentation() {
        return true;
    }

    public MailThread getMailThread() {
        return mMailThread;
    }

    @Override
    public boolean isOfficial() {
        return mIsOfficial;
    }

    public void setOfficial(boolean mIsOfficial) {
        this.mIsOfficial = mIsOfficial;
    }

    @Override
    public boolean isOfficialNewsletter() {
        return mIsOfficialNewsletter;
    }

    public void setOfficialNewsletter(boolean official) {
        mIsOfficialNewsletter = official;
    }

    @Override
    public boolean isSenderVerified() {
        return mIsSenderVerified;
    }

    public void setSenderVerified(boolean senderVerified) {
        mIsSenderVerified = senderVerified;
    }

    public void setBimiMessage(boolean bimiMessage) {
        this.mIsBimiMessage = bimiMessage;
    }

    public void setBimiImportantMessage(boolean bimiImportantMessage) {
        this.mIsBimiImportantMessage = bimiImportantMessage;
    }

    /**
     * Replaces the text, date, addresses, attachment flag, payment data, sender flags and labels
     * with those of the given message. Counts, folder, thread and local changes stay as they are.
     */
    public void setLastMessage(MailMessage lastMessage) {
        setLastMessageId(lastMessage.getId());
        setSubject(lastMessage.getSubject());
        setSnippet(lastMessage.getSnippet());
        // Assigned directly, unlike setDate, so a null date from the message clears the stored
        // date.
        mDate = lastMessage.getDate();
        setTo(lastMessage.getTo());
        setFrom(lastMessage.getFrom());
        setHasAttach(lastMessage.hasAttach());
        mMailPaymentsMeta = lastMessage.getMailPaymentsMeta();
        setBimiMessage(lastMessage.isBimiMessage());
        setBimiImportantMessage(lastMessage.isBimiImportantMessage());
        setOfficial(lastMessage.isOfficial());
        setOfficialNewsletter(lastMessage.isOfficialNewsletter());
        setSenderVerified(lastMessage.isSenderVerified());
        setLabels(convertMessageLabels(lastMessage.getLabels()));
    }

    public void setMailPaymentsMeta(@NonNull String mailPaymentsMeta) {
        // The column cannot be null, so empty or null input becomes "[]". TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(mailPaymentsMeta)) {
            mMailPaymentsMeta = "[]";
        } else {
            mMailPaymentsMeta = mailPaymentsMeta;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares counts, flags, last message id, date, category, payload and labels, but not the
        // generated id, subject, snippet or addresses. The thread is compared by id and account
        // name only.
        if (this == o) return true;
        if (!(o instanceof MailThreadRepresentation)) return false;

        MailThreadRepresentation that = (MailThreadRepresentation) o;

        if (mMessagesCount != that.mMessagesCount) return false;
        if (mFolderId != that.mFolderId) return false;
        if (mUnreadCount != that.mUnreadCount) return false;
        if (mIsReply != that.mIsReply) return false;
        if (mIsFwd != that.mIsFwd) return false;
        if (mFlaggedCount != that.mFlaggedCount) return false;
        if (mHasAttach != that.mHasAttach) return false;
        if (mLocalChangesBitmask != that.mLocalChangesBitmask) return false;
        if (!Objects.equals(mLastMessageId, that.mLastMessageId)) return false;
        if (!Objects.equals(mDate, that.mDate)) return false;
        if (mTransactionCategory != that.mTransactionCategory) return false;
        if (mIsNewsletter != that.mIsNewsletter) return false;
        if (mIsMaybePhishing != that.mIsMaybePhishing) return false;
        // Two rows match only when both have a thread with the same id and account name, or when
        // both have no thread.
        if (mMailThread != null && that.getMailThread() != null) {
            if (mMailThread.getId() != null ? !mMailThread.getId().equals(that.getMailThread().getId()) : that.getMailThread().getId() != null)
                return false;
            if (mMailThread.getAccountName() != null ? !mMailThread.getAccountName().equals(that.getMailThread().getAccountName()) : that.getMailThread().getAccountName() != null)
                return false;
        } else if (mMailThread == null && that.getMailThread() == null) {
            // оба треда отсутствуют, сравнение продолжается
        } else {
            return false;
        }
        if (!Objects.equals(mMailPaymentsMeta, that.mMailPaymentsMeta)) return false;
        if (mAttachmentsCount != that.mAttachmentsCount) return false;
        if (!Objects.equals(mAttaches, that.mAttaches)) return false;
        if (mIsBimiMessage != that.mIsBimiMessage) return false;
        if (mIsBimiImportantMessage != that.mIsBimiImportantMessage) return false;
        if (mIsOfficial != that.mIsOfficial) return false;
        if (mIsOfficialNewsletter != that.mIsOfficialNewsletter) return false;
        if (mIsSenderVerified != that.mIsSenderVerified) return false;
        // Labels are compared as collections where order does not matter but the number of copies
        // of each element does.
        if (!CollectionUtils.isEqualCollection(mLabels, that.mLabels)) return false;
        return Objects.equals(mLocalChangesPayload, that.mLocalChangesPayload);
    }

    private <T> int foreignCollectionFieldHash(Collection<T> collection) {
        // Every empty collection hashes to 1 whatever its class, so an empty foreign collection
        // and an empty list give the same value.
        if (collection != null && collection.isEmpty()) {
            return 1;
        } else {
            return Objects.hashCode(collection);
        }
    }

    @Override
    public int hashCode() {
        // Built from the same kinds of fields that equals compares. The thread adds to the hash
        // only when it is linked.
        int result = mLastMessageId != null ? mLastMessageId.hashCode() : 0;
        result = 31 * result + (int) mMessagesCount;
        // Folds the long into an int by XOR-ing its upper 32 bits into its lower 32 bits.
        result = 31 * result + (int) (mFolderId ^ (mFolderId >>> 32));
        result = 31 * result + Objects.hashCode(mDate);
        result = 31 * result + (int) mUnreadCount;
        result = 31 * result + (mHasAttach ? 1 : 0);
        result = 31 * result + (int) (mLocalChangesBitmask);
        result = 31 * result + (mIsReply ? 1 : 0);
        result = 31 * result + (mIsFwd ? 1 : 0);
        result = 31 * result + (int) mFlaggedCount;
        result = 31 * result + Objects.hashCode(mLocalChangesPayload);
        result = 31 * result + Objects.hashCode(mTransactionCategory);
        if (mMailThread != null) {
            result = 31 * result + Objects.hashCode(mMailThread.getId());
            result = 31 * result + Objects.hashCode(mMailThread.getAccountName());
        }
        result = 31 * result + (mIsNewsletter ? 1 : 0);
        result = 31 * result + (mIsMaybePhishing ? 1 : 0);
        result = 31 * result + Objects.hashCode(mMailPaymentsMeta);
        result = 31 * result + mAttachmentsCount;
        result = 31 * result + Objects.hashCode(mAttaches);
        result = 31 * result + (mIsBimiMessage ? 1 : 0);
        result = 31 * result + (mIsBimiImportantMessage ? 1 : 0);
        result = 31 * result + (mIsOfficial ? 1 : 0);
        result = 31 * result + (mIsOfficialNewsletter ? 1 : 0);
        result = 31 * result + (mIsSenderVerified ? 1 : 0);
        result = 31 * result + foreignCollectionFieldHash(mLabels);
        return result;
    }
}
