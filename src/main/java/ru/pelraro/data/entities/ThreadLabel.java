/*
 * Maps a label row owned by a thread representation and makes it Parcelable, so a label can carry
 * its whole representation through a parcel or be carried by it. The fields are written and read
 * in one fixed order: id, label, a parent flag and, when the flag is set, the representation. The
 * mParcelParent switch decides which side of the link between label and representation writes the
 * other, so the pair goes into the parcel once.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A label of a thread's representation, copied from the labels of the thread's messages.
 */
@DatabaseTable(tableName = ThreadLabel.TABLE_NAME)
public class ThreadLabel implements Parcelable {

    public static final String TABLE_NAME = "thread_labels";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "label")
    private String mLabel;
    /**
     * A foreign field: only the representation's id is stored in the thread_representation column.
     */
    @DatabaseField(columnName = "thread_representation", foreign = true)
    private MailThreadRepresentation mThreadRepresentation;

    /**
     * Tells writeToParcel whether to write the representation as well.
     */
    private boolean mParcelParent = true;

    public ThreadLabel() {
    }

    public ThreadLabel(String label, MailThreadRepresentation threadRepresentation) {
        mLabel = label;
        mThreadRepresentation = threadRepresentation;
    }

    public String getLabel() {
        return mLabel;
    }

    public MailThreadRepresentation getThreadRepresentation() {
        return mThreadRepresentation;
    }

    public void setThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        mThreadRepresentation = threadRepresentation;
    }

    public boolean getParcelParent() {
        return mParcelParent;
    }

    public void setParcelParent(boolean parcelParent) {
        mParcelParent = parcelParent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * As the parcel parent, the label writes its representation, which then leaves this label out
     * of its own labels and the reading side adds it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null id, as for a label not yet stored, and the reading constructor
        // gets it back with readValue at the same position.
        dest.writeValue(mId);
        dest.writeString(mLabel);
        // A null representation writes flag 0 even for a parcel parent, so the reader never
        // expects a representation that is not there.
        boolean withParent = mParcelParent && mThreadRepresentation != null;
        dest.writeByte((byte) (withParent ? 1 : 0));
        if (withParent) {
            mThreadRepresentation.setSkipTagsIndexParcel(this);
            dest.writeParcelable(mThreadRepresentation, flags);
        }
    }

    private ThreadLabel(Parcel in) {
        // The reads must follow writeToParcel's order exactly: id, label, flag, then the
        // representation.
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mLabel = in.readString();
        // The flag also becomes this label's mParcelParent, so a label read without its
        // representation will not try to write one if it is parcelled again.
        mParcelParent = in.readByte() == 1;
        if (mParcelParent) {
            mThreadRepresentation = in.readParcelable(MailThreadRepresentation.class.getClassLoader());
            // Puts the label back into the representation's labels once both are read, restoring
            // the link in both directions.
            mThreadRepresentation.getLabels().add(this);
        }
    }

    public static final Creator<ThreadLabel> CREATOR = new Creator<ThreadLabel>() {
        @Override
        public ThreadLabel createFromParcel(Parcel source) {
            return new ThreadLabel(source);
        }

        @Override
        public ThreadLabel[] newArray(int size) {
            return new ThreadLabel[size];
        }
    };
}
