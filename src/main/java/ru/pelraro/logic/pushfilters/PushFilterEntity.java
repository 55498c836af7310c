/*
 * Represents one push filter item as a row of the push_filter_item table via ORMLite, with an item
 * id, filter type, account name, on or off state and an optional title. It can be sent through a
 * Parcel, and FilterAccessor rebuilds its item lists with this class's CREATOR. Equality and
 * hashing compare item id, state, account, type and title but ignore the generated row id, so two
 * objects with the same values compare equal whether or not they were saved. getId and setId are
 * aliases for the generated row id, which is separate from the item id.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.pushfilters.PushFilter.Type;

@DatabaseTable(tableName = PushFilterEntity.TABLE_NAME)
public class PushFilterEntity implements BaseColumns, RawId<Long>, PushFilterItem {

    public static final String TABLE_NAME = "push_filter_item";
    public static final String COL_NAME_TITLE = "title";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_ITEM_TYPE = "item_type";
    public static final String COL_NAME_STATE = "state";

    public static final Creator<PushFilterEntity> CREATOR = new Creator<PushFilterEntity>() {
        @Override
        public PushFilterEntity createFromParcel(Parcel source) {
            return new PushFilterEntity(source);
        }

        @Override
        public PushFilterEntity[] newArray(int size) {
            return new PushFilterEntity[size];
        }
    };

    /**
     * Base content URI plus the MIME types for a list of items (vnd.android.cursor.dir) and for a
     * single item (vnd.android.cursor.item), following the Android content provider convention.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.push_filter_item";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.push_filter_item";

    public static final String ACCOUNT_INDEX = "push_filter_index";

    private static final long serialVersionUID = 1555694650847932266L;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PushFilterEntity that = (PushFilterEntity) o;
        if (mItemId != that.mItemId) {
            return false;
        }
        if (mState != that.mState) {
            return false;
        }
        // Null-safe comparison: two null account names count as equal.
        if (mAccountName != null ? !mAccountName.equals(that.mAccountName) : that.mAccountName != null) {
            return false;
        }
        if (mType != that.mType) {
            return false;
        }
        return mFilterTitle != null ? mFilterTitle.equals(that.mFilterTitle) : that.mFilterTitle == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (mItemId ^ (mItemId >>> 32));
        result = 31 * result + (mAccountName != null ? mAccountName.hashCode() : 0);
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mState ? 1 : 0);
        result = 31 * result + (mFilterTitle != null ? mFilterTitle.hashCode() : 0);
        return result;
    }

    /**
     * Database-generated row id; it stays 0 until the row is created or setGeneratedId is called,
     * and getId returns it.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private long _id;

    /**
     * Item id, type and account together form a unique combination, so one account cannot hold two
     * rows with the same item id and type.
     */
    @DatabaseField(columnName = "id", uniqueCombo = true)
    private long mItemId;

    @DatabaseField(columnName = COL_NAME_TITLE)
    private String mFilterTitle;

    @DatabaseField(columnName = COL_NAME_ITEM_TYPE, uniqueCombo = true)
    private Type mType;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true, indexName = ACCOUNT_INDEX)
    private String mAccountName;

    @DatabaseField(columnName = COL_NAME_STATE)
    private boolean mState;

    public PushFilterEntity() {
        // Defaults to item id -1 and type SERVICE, with no account or title and state true.
        this(-1, Type.SERVICE);
    }

    public PushFilterEntity(long itemId, Type serviceType) {
        this(itemId, serviceType, null, true, null);
    }

    /**
     * The third argument is stored as the account name.
     */
    public PushFilterEntity(long itemId, Type grOuP, String id, String title) {
        this(itemId, grOuP, id, true, title);
    }

    public PushFilterEntity(long itemId, Type grOuP, String id, boolean state) {
        this(itemId, grOuP, id, state, null);
    }

    public PushFilterEntity(long itemId, Type grOuP, String id, boolean state, String filterTitle) {
        mItemId = itemId;
        mType = grOuP;
        mAccountName = id;
        mState = state;
        mFilterTitle = filterTitle;
    }

    /**
     * Copies every column except the row id, so the copy has row id 0.
     */
    public PushFilterEntity(PushFilterEntity filter) {
        this(filter.mItemId, filter.mType, filter.mAccountName, filter.mState, filter.mFilterTitle);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a type value of -1 restores
     * null, and any non-zero state byte means true.
     */
    protected PushFilterEntity(Parcel in) {
        _id = in.readLong();
        mItemId = in.readLong();
        mAccountName = in.readString();
        int tmpMType = in.readInt();
        mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        mState = in.readByte() != 0;
        mFilterTitle = in.readString();
    }

    @Override
    public Long getGeneratedId() {
        return _id;
    }

    @Override
    public Long getId() {
        return getGeneratedId();
    }

    @Override
    public void setGeneratedId(Long _id) {
        this._id = _id;
    }

    @Override
    public void setId(Long id) {
        setGeneratedId(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeLong(mItemId);
        dest.writeString(mAccountName);
        // Type is written as its ordinal, so writer and reader must share the same Type
        // declaration order.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeByte(mState ? (byte) 1 : (byte) 0);
        dest.writeString(mFilterTitle);
    }

    @Override
    public String getAccount() {
        return mAccountName;
    }

    @Override
    public Type getFilterType() {
        return mType;
    }

    @Override
    public Long getItemId() {
        return mItemId;
    }

    @Override
    public boolean getState() {
        return mState;
    }

    public void setState(boolean state) {
        this.mState = state;
    }

    @Override
    public String getTitle() {
        return mFilterTitle;
    }

    @Override
    public String toString() {
        return "filter [ id = " + _id + ", itemId = " + mItemId + ", account = " + mAccountName + ", filterType = " + mType + ", state = " + mState + ", title = " + mFilterTitle + "]";
    }
}
