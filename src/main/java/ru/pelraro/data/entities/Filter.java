/*
 * Describes one mail filter as an ORMLite row: an account, a string filter id, a destination
 * folder id and its stored name, mark-read and enabled flags, a display order, and conditions
 * loaded eagerly from the condition table. Equality and hashing use the filter id plus the
 * conditions. The natural order uses the filter id alone, while UserComparator sorts by display
 * order. Static constants give the table name, MIME types and content URIs built from the
 * configured authority, and getContentUri scopes the filters path under one account.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

import ru.pelraro.database.DatabaseConfig;

@DatabaseTable(tableName = Filter.TABLE_NAME)
@SuppressWarnings("unused")
public class Filter implements BaseColumns, Identifier<String>, RawId<Integer>, Comparable<Filter>, Serializable {
    public static final String CONTENT_URI_PATH = "filters";
    private static final long serialVersionUID = 660500031944774455L;
    public static final String TABLE_NAME = "filters_table";
    /**
     * Both MIME types read the authority once, at class initialisation, so a later change to the
     * authority does not reach them.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + DatabaseConfig.getAuthority() + "." + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd." + DatabaseConfig.getAuthority() + "." + TABLE_NAME;

    private static final String ACCOUNT_INDEX = "filter_index";

    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseConfig.getAuthority() + "/account");

    /**
     * The integer row key lives in column "id", while the string filter id below takes "_id", the
     * name BaseColumns._ID uses.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int _id;

    /**
     * Paired with the account column as a unique combination, so a filter id may repeat across
     * accounts but not within one.
     */
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private String mFilterId;

    @DatabaseField(columnName = "account", indexName = ACCOUNT_INDEX, uniqueCombo = true)
    private String mAccountName;

    @DatabaseField(columnName = "dest_folder")
    private Long mDestFolder;

    @DatabaseField(columnName = "dest_folder_name")
    private String mDestFolderName;

    @DatabaseField(columnName = "mark_read")
    private boolean mMarkRead;

    @DatabaseField(columnName = "is_enabled")
    private boolean mEnabled;

    public static final String COL_NAME_ACCOUNT = "account";

    private static final String COL_NAME_DEST_FOLDER = "dest_folder";

    private static final String COL_NAME_MARK_READ = "mark_read";

    private static final String COL_NAME_DEST_FOLDER_NAME = "dest_folder_name";

    private static final String COL_NAME_IS_ENABLED = "is_enabled";

    private static final String COL_NAME_ORDER_INDEX = "order_index";

    @DatabaseField(columnName = "order_index")
    private int orderIndex;

    private static final String COL_NAME_FROM_LIST = "from";
    @SuppressWarnings("unused")
    @ForeignCollectionField(columnName = COL_NAME_FROM_LIST, eager = true)
    private Collection<FilterCondition> mConditions = new ArrayList<FilterCondition>();

    public Filter(String accountName, String id, Long destFolder, String destFolderName, boolean markRead, boolean enabled) {
        mAccountName = accountName;
        mFilterId = id;
        mDestFolder = destFolder;
        mMarkRead = markRead;
        mEnabled = enabled;
        mDestFolderName = destFolderName;
    }

    /**
     * No-argument constructor that ORMLite needs to build rows it reads.
     */
    public Filter() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Filter filter = (Filter) o;
        // Account, folder, flags and order are left out of equality; hashCode uses the same two
        // fields so equal filters hash alike.
        return Objects.equals(mFilterId, filter.mFilterId) && Objects.equals(mConditions, filter.mConditions);
    }

    public String getDestFolderName() {
        return mDestFolderName;
    }

    @Override
    public int compareTo(Filter another) {
        // Orders by filter id string, character by character, unlike UserComparator, which follows
        // the display order.
        return this.getId().compareTo(another.getId());
    }

    /**
     * Returns the first non-null argument, or the empty string when all are null; for (null,
     * "Inbox", "x") it gives "Inbox".
     */
    private static String anyNonNullString(String... args) {
        for (String arg : args) {
            if (arg != null) {
                return arg;
            }
        }
        return "";
    }

    /**
     * Prefers the live folder name, then the stored name, then the name of folder 0.
     * A filter with no destination folder skips the live folder name.
     */
    public String getDestFolderName(Context context) {
        // All three arguments are evaluated before the call, so both folder lookups run even when
        // the first name is found.
        return anyNonNullString(MailBoxFolder.getName(context, mDestFolder), getDestFolderName(), MailBoxFolder.getName(context, 0L));
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public String getId() {
        return mFilterId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        _id = generatedId;
    }

    @Override
    public void setId(String filterId) {
        mFilterId = filterId;
    }

    public static Uri getContentUri (String accountName) {
        return Uri.withAppendedPath(
                CONTENT_URI,
                accountName + "/" + CONTENT_URI_PATH);
    }

    public String getAccountName() {
        return mAccountName;
    }

    public Collection<FilterCondition> getConditions() {
        return mConditions;
    }

    public long getDestFolder() {
        return mDestFolder;
    }

    /**
     * Returns the same collection object as getConditions.
     */
    public Collection<FilterCondition> getFrom() {
        return mConditions;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    @Override
    public int hashCode () {
        return Objects.hash(mFilterId, mConditions);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isRead() {
        return mMarkRead;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public void setConditions(Collection<FilterCondition> filterConditions) {
        mConditions = filterConditions;
    }

    public void setDestFolder(Long destFolder) {
        mDestFolder = destFolder;
    }

    public void setDestFolderName(String destFolderName) {
        mDestFolderName = destFolderName;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setMarkRead(boolean markRead) {
        mMarkRead = markRead;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public static class UserComparator implements Comparator<Filter>, Serializable {
        private static final long serialVersionUID = 2144162959913006978L;

        @Override
        public int compare(Filter lhs, Filter rhs) {
            // Both order indexes are boxed from primitive ints, so neither is null, and filters
            // whose order was never set sort at 0.
            return lhs.getOrderIndex().compareTo(rhs.getOrderIndex());
        }
    }
}
