package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A folder's group of threads shown as one list item, with how many messages it holds.
 */
@DatabaseTable(tableName = MetaThread.TABLE_NAME)
public class MetaThread implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "meta_threads";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = "account")
    private String mAccount;
    @DatabaseField(columnName = "folder_id")
    private Long mFolderId;
    @DatabaseField(columnName = "messages_count")
    private int mMessagesCount;
    @DatabaseField(columnName = "date")
    private long mDate;
    @DatabaseField(columnName = "server_last_message_id")
    private String mServerLastMessageId;

    public MetaThread() {
    }

    public MetaThread(Integer generatedId, String account, long folderId, int messagesCount) {
        mGeneratedId = generatedId;
        mAccount = account;
        mFolderId = folderId;
        mMessagesCount = messagesCount;
    }

    public static Uri getContentUri(String login) {
        return Uri.parse("content://com.my.mailbox.content/account").buildUpon()
                .appendEncodedPath(login).appendPath(TABLE_NAME).build();
    }

    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    public String getAccount() {
        return mAccount;
    }

    public Long getFolderId() {
        return mFolderId;
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    public long getDate() {
        return mDate;
    }

    public String getServerLastMessageId() {
        return mServerLastMessageId;
    }
}
