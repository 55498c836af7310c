/*
 * Persists one list entry that stands for a folder's group of threads and lets the mail list treat
 * it like other items through the visitor interface. Rows are keyed by a generated id, which also
 * serves as the list item id, and carry the account and folder they belong to. The static helpers
 * build what goes into the date and sender columns: toMetaThreadDate turns a millisecond time into
 * seconds, and serializeLastSenders produces the JSON that isUnread later parses back.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.ParsedAddress;

/**
 * A folder's group of threads shown as one list item, with how many messages it holds.
 */
@DatabaseTable(tableName = MetaThread.TABLE_NAME)
public class MetaThread implements Serializable, MailListItem<Integer> {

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
    @DatabaseField(columnName = "local_last_message_id")
    private String mLastMessageId;
    @DatabaseField(columnName = "last_domains")
    private String mLastDomains;
    @DatabaseField(columnName = "last_senders")
    private String mLastSenders;

    public MetaThread() {
    }

    /**
     * The folder id is boxed into the Long field; date, last message ids, domains and senders stay
     * unset here and come only from stored rows.
     */
    public MetaThread(Integer generatedId, String account, long folderId, int messagesCount) {
        mGeneratedId = generatedId;
        mAccount = account;
        mFolderId = folderId;
        mMessagesCount = messagesCount;
    }

    /**
     * appendEncodedPath adds the login as given, without escaping, while appendPath escapes the
     * table name; a login "u@x" thus yields a path ending in "account/u@x/meta_threads".
     */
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

    public String getLastMessageId() {
        return mLastMessageId;
    }

    /**
     * The domains of the latest senders, as a JSON array of strings.
     */
    public String getLastDomains() {
        return mLastDomains;
    }

    /**
     * The latest senders of unread mail, as serializeLastSenders writes them.
     */
    public String getLastSenders() {
        return mLastSenders;
    }

    /**
     * The meta thread's date, in seconds as the server's timestamps it is sent beside, for a mail
     * date given in milliseconds.
     */
    public static long toMetaThreadDate(long date) {
        // Integer division truncates: 1500 ms gives 1, and 999 ms gives 0.
        return date / 1000L;
    }

    /**
     * A JSON array of the senders, each an object with its "name" and "email".
     */
    public static String serializeLastSenders(List<ParsedAddress> senders) {
        // An empty sender list gives "[]", which isUnread reads as read.
        JSONArray array = new JSONArray();
        try {
            for (ParsedAddress sender : senders) {
                // With org.json, a null name or email leaves that key out of the object rather
                // than writing a null value.
                array.put(new JSONObject().put("name", sender.getName()).put("email", sender.getEmail()));
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers see bad input as an
            // illegal argument.
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    /**
     * The list item id is the generated row id, so it is null for an object that has not been
     * stored yet.
     */
    @Override
    public Integer getId() {
        return mGeneratedId;
    }

    @Override
    public void setId(Integer id) {
        mGeneratedId = id;
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        // Double dispatch: the visitor's overload for MetaThread is chosen, so one visitor can
        // handle each kind of list item.
        return visitor.visit(this);
    }

    /**
     * Unread while it keeps senders of unread mail (last_senders holds only those).
     */
    public boolean isUnread() {
        try {
            // A null column gives false without parsing, and a stored "[]" parses to length 0 and
            // also gives false.
            return mLastSenders != null && new JSONArray(mLastSenders).length() > 0;
        } catch (JSONException e) {
            // A value that is not a JSON array counts as read instead of failing the caller.
            return false;
        }
    }
}
