/*
 * ORMLite-mapped row holding one push filter per item type (the type column is unique) with an
 * on/off state, which also travels through Android Parcels and Java serialization. The id is
 * generated by the database on insert. Equality and hashing compare only type and state, so a
 * stored copy and an unsaved copy with the same values are equal. Parceling writes the id, the
 * type's ordinal (or -1 for null) and the state as a byte, and reads them back in that order.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.RawId;

@DatabaseTable(tableName = "push_filter_group")
public class PushGroupFilterEntity implements BaseColumns, RawId<Long>, PushFilter, Serializable {

	private static final long serialVersionUID = -7301280405338696448L;

	public static final String TABLE_NAME = "push_filter_group";

	public static final String COL_NAME_ITEM_TYPE = "item_type";

	public static final String COL_NAME_STATE = "state";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.my.mailbox.content");

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd."
			+ "com.my.mailbox.content" + "." + TABLE_NAME;

	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd."
			+ "com.my.mailbox.content" + "." + TABLE_NAME;

    @DatabaseField(columnName = _ID, generatedId = true)
	private long mId;

    @DatabaseField(columnName = COL_NAME_ITEM_TYPE, unique = true)
    private Type mItemType;

    @DatabaseField(columnName = COL_NAME_STATE)
	private boolean mState;

    /**
     * No-arg constructor for ORMLite to instantiate rows before filling fields from the cursor; -1
     * marks an id not yet assigned.
     */
    public PushGroupFilterEntity() {
        this(-1, Type.FOLDER, false);
    }

    public PushGroupFilterEntity(long id, Type itemType, boolean state) {
        mId = id;
        mItemType = itemType;
        mState = state;
    }

    public PushGroupFilterEntity(Type itemType, boolean state) {
        this(-1, itemType, state);
    }

    @Override
    public void setId(Long id) {
        // Routes through setGeneratedId so both id accessors share the single mId field.
        setGeneratedId(id);
    }

    @Override
    public Long getId() {
        return getGeneratedId();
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
    public Type getFilterType() {
        return mItemType;
    }

    @Override
    public boolean getState() {
        return mState;
    }

    @Override
    public String getTitle() {
        // Group filters carry no title, so callers receive null here.
        return null;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("filterGroup [ id = ").append(mId).append(", ")
                .append("itemType = ").append(mItemType).append(", ")
                .append("state = ").append(mState)
                .append("]");
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PushGroupFilterEntity entity = (PushGroupFilterEntity) o;
        // mId is left out on purpose of comparison, so entities are matched by what they filter,
        // not by row identity.
        return mState == entity.mState && mItemType == entity.mItemType;
    }

    @Override
    public int hashCode() {
        int result = mItemType.hashCode();
        // Combines the same two fields as equals, e.g. a type hash of 7 with state true gives
        // 31*7+1 = 218.
        return 31 * result + (mState ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    protected PushGroupFilterEntity(Parcel in) {
        this.mId = in.readLong();
        int tmpMItemType = in.readInt();
        // The type is stored by ordinal, e.g. 2 reads back as Type.values()[2]; reordering the
        // Type enum changes which type an already parceled value maps to.
        this.mItemType = tmpMItemType == -1 ? null : Type.values()[tmpMItemType];
        this.mState = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PushGroupFilterEntity> CREATOR = new Parcelable.Creator<PushGroupFilterEntity>() {
		@Override
		public PushGroupFilterEntity createFromParcel(Parcel source) {
			return new PushGroupFilterEntity(source);
		}

		@Override
		public PushGroupFilterEntity[] newArray(int size) {
			return new PushGroupFilterEntity[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order (long, int, byte) must match the read order in the Parcel constructor
		// exactly, or fields are misread.
		dest.writeLong(this.mId);
		dest.writeInt(this.mItemType == null ? -1 : this.mItemType.ordinal());
		dest.writeByte(this.mState ? (byte) 1 : (byte) 0);
	}

}
