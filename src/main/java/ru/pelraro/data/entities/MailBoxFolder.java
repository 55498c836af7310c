/*
 * An ORMLite folder row holding the server's counters, sync marks and sharing data, plus static
 * helpers keyed by server folder id. The constants name the server ids of the standard folders.
 * getName and isSystem check these ids, isThreadEnabled excludes some of them, and compareTo
 * orders folders by their list index. The local generated id and the server id are separate, so a
 * lookup by server id must also give the account.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import com.my.mail.R;

import ru.pelraro.logic.content.EnumShareType;

/**
 * A folder of one account. The server's id is kept in "_id", unique per account; "id" is the
 * local row id.
 */
@DatabaseTable(tableName = MailBoxFolder.TABLE_NAME)
public class MailBoxFolder implements Serializable, Identifier<Long>, Comparable<MailBoxFolder> {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "folder";

    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content/account");

    /**
     * Server ids of the standard folders; they are compared with a folder's "_id" value, not with
     * its generated id.
     */
    public static final long FOLDER_ID_INBOX = 0;
    public static final long FOLDER_ID_SENT = 500000;
    public static final long FOLDER_ID_DRAFTS = 500001;
    public static final long FOLDER_ID_TRASH = 500002;
    public static final long FOLDER_ID_SPAM = 950;
    public static final long FOLDER_ID_ARCHIVE = 500010;
    /**
     * The parent id of a top level folder.
     */
    public static final long NO_PARENT = -1;
    /**
     * The access type of a folder open without a password.
     */
    public static final int ACCESS_TYPE_OPEN = 0;

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = "index")
    private int mIndex;
    @DatabaseField(columnName = "access_type")
    private int mAccessType;
    /**
     * Unique together with "_id", so two accounts may hold folders with the same server id.
     */
    @DatabaseField(columnName = "account", uniqueCombo = true)
    private String mAccount;
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private Long mId;
    @DatabaseField(columnName = "has_sub_folders")
    private boolean mHasSubFolders;
    @DatabaseField(columnName = "last_message_id")
    private String mLastMessageId;
    @DatabaseField(columnName = "msg_count")
    private int mMessagesCount;
    @DatabaseField(columnName = "messages_last_modified")
    private long mMessagesLastModified;
    @DatabaseField(columnName = "name")
    private String mName;
    @DatabaseField(columnName = "full_name")
    private String mFullName;
    @DatabaseField(columnName = "order_n")
    private int mOrder;
    /**
     * A new folder starts at the top level until a parent is set.
     */
    @DatabaseField(columnName = "parent_id")
    private long mParentId = NO_PARENT;
    @DatabaseField(columnName = "threads_count")
    private int mThreadsCount;
    @DatabaseField(columnName = "threads_last_modified")
    private long mThreadsLastModified;
    @DatabaseField(columnName = "unread_count")
    private int mUnreadCount;
    @DatabaseField(columnName = "unread_threads_count")
    private int mUnreadThreadsCount;
    @DatabaseField(columnName = "is_synced")
    private boolean mIsSynced;
    @DatabaseField(columnName = "collector_id")
    private long mCollectorId;
    @DatabaseField(columnName = "owner")
    private String mOwner;
    @DatabaseField(columnName = "share_type", dataType = DataType.ENUM_STRING)
    private EnumShareType mShareType;

    public MailBoxFolder() {
    }

    public MailBoxFolder(String account, long id, String name) {
        mAccount = account;
        // The id given here is the server id stored in "_id"; the generated id stays null until
        // the row is stored.
        mId = id;
        mName = name;
    }

    /**
     * The app's own name of a standard folder; null for any other id.
     */
    public static String getName(Context context, Long folderId) {
        // A null id has no standard name, so null is returned before any comparison unboxes it.
        if (folderId == null) {
            return null;
        }
        // Archive is not among these ids, so an archive folder falls through to null and
        // getName(Context) shows its stored name.
        if (folderId == FOLDER_ID_INBOX) {
            return context.getString(R.string.folder_name_inbox);
        } else if (folderId == FOLDER_ID_SENT) {
            return context.getString(R.string.folder_name_sent);
        } else if (folderId == FOLDER_ID_DRAFTS) {
            return context.getString(R.string.folder_name_drafts);
        } else if (folderId == FOLDER_ID_TRASH) {
            return context.getString(R.string.folder_name_trash);
        } else if (folderId == FOLDER_ID_SPAM) {
            return context.getString(R.string.folder_name_spam);
        }
        return null;
    }

    /**
     * Threads are shown in every folder but drafts, spam and trash.
     */
    public static boolean isThreadEnabled(long folderId) {
        // For example, isThreadEnabled(FOLDER_ID_SENT) is true and
        // isThreadEnabled(FOLDER_ID_TRASH) is false; any id not listed returns true.
        return folderId != FOLDER_ID_DRAFTS && folderId != FOLDER_ID_SPAM && folderId != FOLDER_ID_TRASH;
    }

    public static long trashFolderId() {
        return FOLDER_ID_TRASH;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    public String getAccountName() {
        return mAccount;
    }

    /**
     * When the server last changed the folder's messages.
     */
    public long getServerLastModified() {
        return mMessagesLastModified;
    }

    public String getServerLastMessageId() {
        return mLastMessageId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The folder's place in the folder list.
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * The natural order is that of the folder list.
     */
    @Override
    public int compareTo(MailBoxFolder another) {
        // Integer.compare avoids the overflow that subtracting two indexes could give, as with
        // Integer.MIN_VALUE minus 1.
        return Integer.compare(mIndex, another.mIndex);
    }

    public boolean isArchive() {
        // The null check comes first because comparing the Long with a long unboxes it, which
        // throws on null.
        return mId != null && mId == FOLDER_ID_ARCHIVE;
    }

    /**
     * A password protected folder that has not been logged into.
     */
    public boolean isAccessRestricted() {
        // Any access type other than 0 counts as restricted.
        return mAccessType != ACCESS_TYPE_OPEN;
    }

    public boolean hasParent() {
        return mParentId != NO_PARENT;
    }

    /**
     * The mail collector the folder gathers mail from; 0 for a folder of the account itself.
     */
    public long getCollectorId() {
        return mCollectorId;
    }

    /**
     * The owner of a folder shared with the account; null for the account's own folder.
     */
    public String getOwner() {
        return mOwner;
    }

    public EnumShareType getShareType() {
        return mShareType;
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        mMessagesCount = messagesCount;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Reads the same field as getUnreadCount, so the two always agree.
     */
    public int getUnreadMessagesCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    public boolean isSynced() {
        return mIsSynced;
    }

    /**
     * The name to show: the app's own name of a standard folder, else the folder's name.
     */
    public String getName(Context context) {
        String name = getName(context, mId);
        // Falls back to mName, which is null for a folder built with the no-argument constructor
        // and never named.
        return name != null ? name : mName;
    }

    /** One of the folders every mailbox has (inbox, sent, drafts, trash, spam, archive). */
    public boolean isSystem() {
        // Unlike getName, this includes the archive; like isArchive, it returns false while the id
        // is null.
        return mId != null && (mId == FOLDER_ID_INBOX || mId == FOLDER_ID_SENT || mId == FOLDER_ID_DRAFTS
                || mId == FOLDER_ID_TRASH || mId == FOLDER_ID_SPAM || mId == FOLDER_ID_ARCHIVE);
    }
}
