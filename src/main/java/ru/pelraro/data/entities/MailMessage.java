/*
 * An ORMLite message row for the mail list. It holds the server id, folder, headers, flags, search
 * index copies of some text columns, the snooze date and the labels. It implements MailItem, so
 * list code can treat it like other list items. Flags that the table does not store are answered
 * with fixed values, and attachments are kept only in memory. Rows are unique per account and
 * server id; the local generated id is separate and can be set.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.logic.content.ParsedAddress;

/**
 * One message of a folder of one account, as the mail list shows it. The server's id is kept in
 * "_id", unique per account; the natural order puts the newest (largest id) first.
 */
@DatabaseTable(tableName = MailMessage.TABLE_NAME)
public class MailMessage implements Comparable<MailMessage>, Serializable, MailItem<String> {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "mail_message";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = "account", uniqueCombo = true)
    private String mAccount;
    /**
     * Unique together with the account, so the same server id may exist once in each account.
     */
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private String mId;
    /**
     * Holds the server folder id, comparable with MailBoxFolder ids such as FOLDER_ID_INBOX.
     */
    @DatabaseField(columnName = "mFolder")
    private long mFolder;
    @DatabaseField(columnName = "mail_thread_id")
    private String mMailThreadId;
    @DatabaseField(columnName = "theme")
    private String mSubject;
    @DatabaseField(columnName = "snippet")
    private String mSnippet;
    @DatabaseField(columnName = "from_full")
    private String mFrom;
    @DatabaseField(columnName = "to_full")
    private String mTo;
    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column.
     */
    @DatabaseField(columnName = "date", dataType = DataType.DATE_LONG)
    private Date mDate;
    @DatabaseField(columnName = "send_date")
    private long mSendDate;
    /**
     * Stored in the column "is_new"; true means the message is unread.
     */
    @DatabaseField(columnName = "is_new")
    private boolean mUnread;
    @DatabaseField(columnName = "is_flagged")
    private boolean mFlagged;
    @DatabaseField(columnName = "changes")
    private int mChanges;
    @DatabaseField(columnName = "has_attach")
    private boolean mHasAttach;
    @DatabaseField(columnName = "is_newsletter")
    private boolean mNewsletter;
    @DatabaseField(columnName = "is_maybe_phishing")
    private boolean mMaybePhishing;
    /**
     * Starts as "[]" and the column refuses null, so a message without payment data stores an
     * empty JSON array.
     */
    @DatabaseField(columnName = "meta_mail_payments", canBeNull = false)
    private String mMailPaymentsMeta = "[]";
    @DatabaseField(columnName = "is_bimi_msg")
    private boolean mBimiMessage;
    @DatabaseField(columnName = "is_bimi_important_msg")
    private boolean mBimiImportantMessage;
    @DatabaseField(columnName = "is_official")
    private boolean mOfficial;
    @DatabaseField(columnName = "is_official_newsletter")
    private boolean mOfficialNewsletter;
    @DatabaseField(columnName = "is_sender_verified")
    private boolean mSenderVerified;
    /**
     * These index columns sit beside the snippet, sender, recipient and subject columns, and this
     * class has no accessors for them.
     */
    @DatabaseField(columnName = "snippet_index")
    private String mSnippetIndex;
    @DatabaseField(columnName = "from_full_index")
    private String mFromIndex;
    @DatabaseField(columnName = "to_full_index")
    private String mToIndex;
    @DatabaseField(columnName = "theme_index")
    private String mSubjectIndex;
    @DatabaseField(columnName = "snooze_date")
    private long mSnoozeDate;
    /**
     * Stored by constant name, and it stays NO_CATEGORIES until setTransactionCategory is called.
     */
    @DatabaseField(columnName = "transaction_category", dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;

    /**
     * With eager set, the labels are loaded together with the message; each MessageLabel refers
     * back to the message through its mMessage field.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessage")
    private Collection<MessageLabel> mLabels = new ArrayList<>();

    public MailMessage() {
    }

    public MailMessage(String account, String id, long folder) {
        mAccount = account;
        mId = id;
        mFolder = folder;
    }

    @Override
    public int compareTo(@NonNull MailMessage another) {
        // Compares the other message's id to this one, which reverses the String order of the ids;
        // both ids must be non-null, since a null on either side throws NullPointerException.
        return another.getId().compareTo(getId());
    }

    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    /**
     * Unlike MailBoxFolder, this class lets the generated id be set from outside.
     */
    public void setGeneratedId(Integer generatedId) {
        mGeneratedId = generatedId;
    }

    public String getId() {
        return mId;
    }

    /**
     * Reads the same field as getId, so the two are interchangeable.
     */
    public String getMailMessageId() {
        return mId;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getAccountName() {
        return mAccount;
    }

    /**
     * The content uri of all the account's messages.
     */
    public static Uri getContentUri(String login) {
        // Appends the login and "mail" as path segments, so each account gets its own messages
        // URI.
        return Uri.parse("content://com.my.mailbox.content/account").buildUpon()
                .appendPath(login).appendPath("mail").build();
    }

    public long getFolderId() {
        return mFolder;
    }

    public String getMailThreadId() {
        return mMailThreadId;
    }

    public void setMailThreadId(String mailThreadId) {
        mMailThreadId = mailThreadId;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public long getSendDate() {
        return mSendDate;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
    }

    public boolean isFlagged() {
        return mFlagged;
    }

    public void setFlagged(boolean flagged) {
        mFlagged = flagged;
    }

    /** The sender's verified mark (BIMI), and whether the mail is an important one of it. */
    public void setBimiFlags(boolean bimiMessage, boolean bimiImportantMessage) {
        mBimiMessage = bimiMessage;
        mBimiImportantMessage = bimiImportantMessage;
    }

    /**
     * Bits of the local changes not yet sent to the server, 0 when there are none.
     */
    public int getChanges() {
        return mChanges;
    }

    public void setChanges(int changes) {
        mChanges = changes;
    }

    public boolean hasAttach() {
        return mHasAttach;
    }

    public void setHasAttach(boolean hasAttach) {
        mHasAttach = hasAttach;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }

    public boolean isMaybePhishing() {
        return mMaybePhishing;
    }

    public String getMailPaymentsMeta() {
        return mMailPaymentsMeta;
    }

    public boolean isBimiMessage() {
        return mBimiMessage;
    }

    public boolean isBimiImportantMessage() {
        return mBimiImportantMessage;
    }

    public boolean isOfficial() {
        return mOfficial;
    }

    public boolean isOfficialNewsletter() {
        return mOfficialNewsletter;
    }

    public boolean isSenderVerified() {
        return mSenderVerified;
    }

    public Collection<MessageLabel> getLabels() {
        return mLabels;
    }

    public long getSnoozeDate() {
        return mSnoozeDate;
    }

    public void setSnoozeDate(long snoozeDate) {
        mSnoozeDate = snoozeDate;
    }

    public void setTransactionCategory(MailItemTransactionCategory transactionCategory) {
        mTransactionCategory = transactionCategory;
    }

    // The list item members: the message table keeps no reply/forward flags or priority, so a
    // plain message shows none of them.
    private transient List<AttachInformation> mAttaches = new ArrayList<>();

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public ParsedAddress getParsedFrom() {
        // A new ParsedAddress is built from the stored text on every call; nothing is cached.
        return new ParsedAddress(mFrom);
    }

    @Override
    public ParsedAddress getParsedTo() {
        return new ParsedAddress(mTo);
    }

    @Override
    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    @Override
    public RemindState hasReminder() {
        // The snooze date is passed as stored, and it is 0 when it was never set.
        return RemindState.fromCurTime(mSnoozeDate);
    }

    @Override
    public MailPriority getPriority() {
        return MailPriority.NORMAL;
    }

    @Override
    public boolean isReplied() {
        return false;
    }

    @Override
    public boolean isForwarded() {
        return false;
    }

    @Override
    public boolean isOfficialMail() {
        // True when either of the two official flags is set.
        return isOfficial() || isOfficialNewsletter();
    }

    @Override
    public int getAttachesCount() {
        // The null check matters because the field is transient: Java deserialization does not run
        // its initializer, which leaves the field null.
        return mAttaches == null ? 0 : mAttaches.size();
    }

    @Override
    public List<AttachInformation> getAttaches() {
        // Returns the live list, so a caller that changes it changes the message's attachments.
        return mAttaches;
    }

    @Override
    public void setAttaches(List<AttachInformation> attaches) {
        // Copies the given list, so later changes to the caller's list do not reach the message; a
        // null list throws NullPointerException.
        mAttaches = new ArrayList<>(attaches);
    }

    @Override
    public boolean isTrustedMail() {
        // True when either BIMI flag is set; only these two stored flags are consulted.
        return isBimiMessage() || isBimiImportantMessage();
    }

    @Override
    public boolean isThreadRepresentation() {
        // A MailMessage always stands for a single message, never for a thread.
        return false;
    }
}
