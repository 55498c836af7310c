/*
 * Stores one recorded action on a push filter item as a row of the filter_action table via
 * ORMLite: the item id, the action type and the state the item had before the action. The same
 * object can travel in a Parcel or through Java serialization. Equality and hashing cover item id,
 * type and previous state but not the generated row id, so a saved row equals an unsaved action
 * with the same values.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.RawId;

@DatabaseTable(tableName = PushFilterActionEntity.TABLE_NAME)
public class PushFilterActionEntity implements BaseColumns, RawId<Long>, PushFilterAction, Parcelable, Serializable {

    public static final String TABLE_NAME = "filter_action";
    public static final String COL_NAME_ITEM_ID = "item_id";
    public static final String COL_NAME_PREVIOUS_STATE = "previous_state";
    public static final String COL_NAME_ACTION_TYPE = "action_type";

    public static final Creator<PushFilterActionEntity> CREATOR = new Creator<PushFilterActionEntity>() {
        @Override
        public PushFilterActionEntity createFromParcel(Parcel source) {
            return new PushFilterActionEntity(source);
        }

        @Override
        public PushFilterActionEntity[] newArray(int size) {
            return new PushFilterActionEntity[size];
        }
    };

    public static final String ID_INDEX = "push_filter_action_index";
    private static final long serialVersionUID = 2084797404482491723L;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PushFilterActionEntity that = (PushFilterActionEntity) o;
        if (mItemId != that.mItemId) {
            return false;
        }
        if (mPreviousState != that.mPreviousState) {
            return false;
        }
        return mType == that.mType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit item id into an int by XORing its high and low halves, then mixes in
        // type and state with the multiplier 31.
        int result = (int) (mItemId ^ (mItemId >>> 32));
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mPreviousState ? 1 : 0);
        return result;
    }

    /**
     * Row id generated by the database on insert; the constructors here set it to -1 until then.
     */
    @DatabaseField(columnName = PushFilterActionEntity._ID, generatedId = true, uniqueCombo = true)

    private long mId;

    /**
     * Indexed under ID_INDEX for lookups by item id.
     */
    @DatabaseField(columnName = PushFilterActionEntity.COL_NAME_ITEM_ID, indexName = ID_INDEX)
    private long mItemId;

    @DatabaseField(columnName = PushFilterActionEntity.COL_NAME_ACTION_TYPE)
    private Type mType;

    @DatabaseField(columnName = PushFilterActionEntity.COL_NAME_PREVIOUS_STATE)
    private boolean mPreviousState;

    public PushFilterActionEntity() {
        // ORMLite needs a no-argument constructor to build rows; this one uses ids of -1, type
        // ITEM_CLICK and previous state false.
        this(-1, -1, Type.ITEM_CLICK, false);
    }

    public PushFilterActionEntity(long itemId, Type actionType, boolean previousState) {
        this(-1, itemId, actionType, previousState);
    }

    public PushFilterActionEntity(long id, long itemId, Type actionType, boolean previousState) {
        mId = id;
        mItemId = itemId;
        mType = actionType;
        mPreviousState = previousState;
    }

    /**
     * Reads in the order writeToParcel writes: id, item id, type ordinal or -1 for null, then the
     * state as a byte where any non-zero value means true.
     */
    protected PushFilterActionEntity(Parcel in) {
        mId = in.readLong();
        mItemId = in.readLong();
        int tmpMType = in.readInt();
        mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        mPreviousState = in.readByte() != 0;
    }

    @Override
    public Long getGeneratedId() {
        return mId;
    }

    @Override
    public void setGeneratedId(Long id) {
        mId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mItemId);
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeByte(mPreviousState ? (byte) 1 : (byte) 0);
    }

    @Override
    public long getItemId() {
        return mItemId;
    }

    @Override
    public boolean getPreviousState() {
        return mPreviousState;
    }

    @Override
    public Type getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "filterAction [ id = " + mId + ", itemId = " + mItemId + ", actionType = " + mType + ", previousState = " + mPreviousState + "]";
    }
}
