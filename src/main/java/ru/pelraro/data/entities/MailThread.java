/*
 * Stores one mail thread of one account as an ORMLite row, with its per-folder representations
 * loaded eagerly and linked back through mMailThread. writeToParcel writes the columns in a fixed
 * order, then a count and the representations. The private Parcel constructor reads them in that
 * order and relinks each representation to the new thread. A representation that parcels its
 * thread names itself through setSkipReprIndexParcel so that it is not written again. mapFrom
 * copies only the columns from one thread object into another.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailPriority;

/**
 * A thread of one account, with one representation per folder it has mails in. The server's id is
 * kept in "_id", unique per account.
 */
@DatabaseTable(tableName = MailThread.TABLE_NAME)
public class MailThread implements Parcelable, EntityMapper<MailThread> {

    public static final String TABLE_NAME = "mail_thread";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = "account", uniqueCombo = true)
    private String mAccountName;
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private String mId;
    @DatabaseField(columnName = "mail_thread_last_modified")
    private long mLastModified;
    @DatabaseField(columnName = "length")
    private int mLength;
    /**
     * Stored in the database as the enum constant's name, but parcelled as its ordinal.
     */
    @DatabaseField(columnName = "priority", dataType = DataType.ENUM_STRING)
    private MailPriority mPriority;
    @DatabaseField(columnName = "is_flagged")
    private boolean mFlagged;
    @DatabaseField(columnName = "snooze_date")
    private long mSnoozeDate;

    @ForeignCollectionField(eager = true, foreignFieldName = "mMailThread")
    private Collection<MailThreadRepresentation> mRepresentations = new ArrayList<>();

    /**
     * Not a column; one representation sets it before it parcels this thread, and the next
     * writeToParcel clears it. It is compared by identity.
     */
    private MailThreadRepresentation mSkipReprParcel;

    public MailThread() {
    }

    public MailThread(String accountName, String id) {
        mAccountName = accountName;
        mId = id;
    }

    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    public String getId() {
        return mId;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public int getLength() {
        return mLength;
    }

    public MailPriority getPriority() {
        return mPriority;
    }

    public boolean isFlagged() {
        return mFlagged;
    }

    public void setFlagged(boolean flagged) {
        mFlagged = flagged;
    }

    public long getSnoozeDate() {
        return mSnoozeDate;
    }

    public Collection<MailThreadRepresentation> getMailThreadRepresentations() {
        return mRepresentations;
    }

    /**
     * Copies the columns; the representations stay as they are.
     */
    @Override
    public void mapFrom(MailThread source, MailThread destination) {
        // The destination also takes the source's generated id, so afterwards it stands for the
        // same database row; mSkipReprParcel is not copied.
        destination.mGeneratedId = source.mGeneratedId;
        destination.mAccountName = source.mAccountName;
        destination.mId = source.mId;
        destination.mLastModified = source.mLastModified;
        destination.mLength = source.mLength;
        destination.mPriority = source.mPriority;
        destination.mFlagged = source.mFlagged;
        destination.mSnoozeDate = source.mSnoozeDate;
    }

    /**
     * The representation that is parcelling this thread; the next writeToParcel leaves it out.
     */
    public void setSkipReprIndexParcel(MailThreadRepresentation representation) {
        mSkipReprParcel = representation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mGeneratedId);
        dest.writeString(mAccountName);
        dest.writeString(mId);
        dest.writeLong(mLastModified);
        dest.writeInt(mLength);
        // -1 stands for no priority; any other value is an ordinal, so writer and reader must
        // share the same order of MailPriority constants.
        dest.writeInt(mPriority == null ? -1 : mPriority.ordinal());
        dest.writeByte((byte) (mFlagged ? 1 : 0));
        dest.writeLong(mSnoozeDate);
        // Cleared first so that only this one write leaves the representation out.
        MailThreadRepresentation skip = mSkipReprParcel;
        mSkipReprParcel = null;
        ArrayList<MailThreadRepresentation> written = new ArrayList<>();
        for (MailThreadRepresentation representation : mRepresentations) {
            if (representation != skip) {
                written.add(representation);
            }
        }
        // The count is taken after filtering, so it matches the items written, as the reader's
        // loop expects.
        dest.writeInt(written.size());
        for (MailThreadRepresentation representation : written) {
            // The representation is written without its parent thread; setParcelParent returns the
            // previous value, and that value is restored after the write rather than forced to
            // true.
            boolean oldParent = representation.setParcelParent(false);
            dest.writeParcelable(representation, flags);
            representation.setParcelParent(oldParent);
        }
    }

    private MailThread(Parcel in) {
        mGeneratedId = (Integer) in.readValue(Integer.class.getClassLoader());
        mAccountName = in.readString();
        mId = in.readString();
        mLastModified = in.readLong();
        mLength = in.readInt();
        int priority = in.readInt();
        // Example: a written 2 reads back as MailPriority.values()[2], and -1 reads back as null.
        mPriority = priority == -1 ? null : MailPriority.values()[priority];
        // Only the byte 1, which is what true is written as, gives true.
        mFlagged = in.readByte() == 1;
        mSnoozeDate = in.readLong();
        for (int i = in.readInt(); i > 0; i--) {
            MailThreadRepresentation representation = in.readParcelable(MailThreadRepresentation.class.getClassLoader());
            // Each representation arrives without its thread, so it is pointed at this new object
            // and marked as a parcel parent.
            representation.setMailThread(this);
            representation.setParcelParent(true);
            mRepresentations.add(representation);
        }
    }

    public static final Creator<MailThread> CREATOR = new Creator<MailThread>() {
        @Override
        public MailThread createFromParcel(Parcel source) {
            return new MailThread(source);
        }

        @Override
        public MailThread[] newArray(int size) {
            return new MailThread[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the server id and the account, not the generated id or the representations.
        return "MailThread{id='" + mId + "', account='" + mAccountName + "'}";
    }
}
