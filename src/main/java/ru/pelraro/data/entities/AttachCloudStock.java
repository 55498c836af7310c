/*
 * Maps one cloud-stock attachment of a mail message to an ORMLite table row and carries it between
 * Android components as a Parcelable. The annotated fields define the persisted columns. The
 * parcel constructor and writeToParcel must read and write the same values in the same order. The
 * parent MailMessageContent travels inside the parcel only when mParcelParent is true, and on
 * unparcelling the attachment adds itself back into the parent's cloud-stock list. equals and
 * hashCode rest only on the file id, and copy produces a duplicate without the parent.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.UnsupportedEncodingException;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachUriBuilder;
import ru.pelraro.logic.content.PrefetchableAttach;
import ru.pelraro.logic.content.UploadType;

@DatabaseTable(tableName = AttachCloudStock.TABLE_NAME)
public class AttachCloudStock implements BaseColumns, RawId<Integer>, Identifier<String>, AttachInformation, PrefetchableAttach, Parcelable, Copyable<AttachCloudStock>, AttachStatus {

    public static final String TABLE_NAME = "mails_cloud_stock_attachments";

    public static final String COL_NAME_BUNDLE_ID = "bundle_id";
    public static final String COL_NAME_FILE_ID = "file_id";
    public static final String COL_NAME_FILE_NAME = "file_name";
    public static final String COL_NAME_CONTENT_TYPE = "content_type";
    public static final String COL_NAME_EXACT_SIZE = "size";
    public static final String COL_NAME_DOWNLOAD_LINK = "download_link";
    public static final String COL_NAME_MESSAGE_CONTENT = "messageContent";

    private static final long serialVersionUID = 2511596458238194212L;

    public static final Parcelable.Creator<AttachCloudStock> CREATOR = new Parcelable.Creator<AttachCloudStock>() {
        @Override
        public AttachCloudStock createFromParcel(Parcel source) {
            return new AttachCloudStock(source);
        }

        @Override
        public AttachCloudStock[] newArray(int size) {
            return new AttachCloudStock[size];
        }
    };

    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;
    /**
     * Together with the message column this forms a unique combination, so a file id may repeat
     * across messages but not within the rows of one message.
     */
    @DatabaseField(columnName = COL_NAME_FILE_ID, uniqueCombo = true)
    private String mFileId;
    @DatabaseField(columnName = COL_NAME_BUNDLE_ID)
    private String mBundleId;
    @DatabaseField(columnName = COL_NAME_FILE_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_CONTENT_TYPE)
    private String mContentType;
    /**
     * Boxed so it may be null in a row or parcel; getContentLength and getFileSizeInBytes unbox it
     * and throw NullPointerException if it was never set, as after the no-argument constructor.
     */
    @DatabaseField(columnName = COL_NAME_EXACT_SIZE)
    private Long mSize;
    @DatabaseField(columnName = COL_NAME_DOWNLOAD_LINK)
    private String mDownloadLink;

    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;

    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;
    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;

    /**
     * Stored as a foreign key to the parent message row.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true, uniqueCombo = true)
    private MailMessageContent mMessageContent;
    /**
     * Not a database column, so objects loaded from the table start with true; it decides whether
     * the parent message is written into, and read from, the parcel.
     */
    private boolean mParcelParent = true;

    /**
     * Reads in exactly the order writeToParcel writes; readValue is used for the boxed id and size
     * so a null written by writeValue comes back as null. When the flag byte is 0 the parent is
     * never read and mMessageContent stays null.
     */
    AttachCloudStock(Parcel in) {
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mFileId = in.readString();
        mBundleId = in.readString();
        mName = in.readString();
        mContentType = in.readString();
        mSize = (Long)in.readValue(Long.class.getClassLoader());
        mDownloadLink = in.readString();

        mPrefetchPath = in.readString();
        mParcelParent = in.readByte() != 0;
        mTimesDownloaded = in.readInt();
        mTimesRequested = in.readInt();
        if (mParcelParent) {
            mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Re-attaches this instance to the unparcelled parent's cloud-stock list,
                // restoring the link from parent back to child.
                mMessageContent.getAttachmentsCloudStock().add(this);
            }
        }
    }

    public AttachCloudStock() {
    }

    public AttachCloudStock(String name, String contentType, long size, String downloadLink, MailMessageContent messageContent) {
        mName = name;
        mContentType = contentType;
        mSize = size;
        mDownloadLink = downloadLink;
        mMessageContent = messageContent;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.d(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBundleId() {
        return mBundleId;
    }

    @Override
    public long getContentLength() {
        return mSize.longValue();
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public String getFileId() {
        return mFileId;
    }

    @Override
    public long getFileSizeInBytes() {
        return mSize.longValue();
    }

    @Override
    public String getFullName() {
        return mName;
    }

    @Override
    public String getIdColumn() {
        return _ID;
    }

    /**
     * Requires a parent message; after trimForSerialization, or after unparcelling with the flag
     * off, this throws NullPointerException.
     */
    public String getMailId() {
        return mMessageContent.getId();
    }

    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public String getPrefetchPath() {
        return mPrefetchPath;
    }

    @Override
    public int getTimesDownloaded() {
        return mTimesDownloaded;
    }

    @Override
    public int getTimesRequested() {
        return mTimesRequested;
    }

    @Override
    public UploadType getUploadType() {
        return UploadType.DEFAULT;
    }

    @Override
    public String getUri() {
        return mDownloadLink;
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }

    public void incrementDownloaded() {
        ++mTimesDownloaded;
    }

    public void incrementRequested() {
        ++mTimesRequested;
    }

    @Override
    public boolean isEmpty() {
        // True only for a size of exactly 0; a null size throws rather than counting as empty.
        return getFileSizeInBytes() == 0;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    public void setBundleId(final String bundleId) {
        mBundleId = bundleId;
    }

    public void setContentType(final String contentType) {
        mContentType = contentType;
    }

    public void setDownloadLink(final String downloadLink) {
        mDownloadLink = downloadLink;
    }

    public void setFileId(final String fileId) {
        mFileId = fileId;
    }

    public void setMessageContent(final MailMessageContent messageContent) {
        this.mMessageContent = messageContent;
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setParcelParent(boolean parcelParent) {
        mParcelParent = parcelParent;
    }

    public void setPrefetchPath(String prefetchPath) {
        mPrefetchPath = prefetchPath;
    }

    public void setSize(final long sizeInBytes) {
        mSize = sizeInBytes;
    }

    /**
     * Drops the parent reference; getMailId then fails and writeToParcel writes a null parent.
     */
    @Override
    public void trimForSerialization() {
        mMessageContent = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachCloudStock)) return false;

        AttachCloudStock that = (AttachCloudStock) o;

        // Two attachments whose file ids are both null compare equal, and name, size and every
        // other field are ignored.
        if (mFileId != null ? !mFileId.equals(that.mFileId) : that.mFileId != null) return false;

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format read back by the Parcel constructor; adding or moving a field
        // here must be mirrored there. writeValue lets the boxed id and size be null.
        dest.writeValue(mId);
        dest.writeString(mFileId);
        dest.writeString(mBundleId);
        dest.writeString(mName);
        dest.writeString(mContentType);
        dest.writeValue(mSize);
        dest.writeString(mDownloadLink);

        dest.writeString(mPrefetchPath);
        dest.writeByte((byte) (mParcelParent ? 1 : 0));
        dest.writeInt(mTimesDownloaded);
        dest.writeInt(mTimesRequested);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // The parent is handed this attachment through setSkipAttachParcel before being
                // written; writeParcelable also accepts a null parent, which the reader gets back
                // as null.
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(mMessageContent, 0);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the file id; changing the file id while the object is in
        // a hash set or is a map key breaks lookup.
        return mFileId != null ? mFileId.hashCode() : 0;
    }

    @Override
    public AttachCloudStock copy() {
        // The copy gets no parent message and, from the default constructor, mParcelParent true,
        // so getMailId on it throws until setMessageContent is called.
        final AttachCloudStock copy = new AttachCloudStock();
        copy.mId = mId;
        copy.mFileId = mFileId;
        copy.mBundleId = mBundleId;
        copy.mName = mName;
        copy.mContentType = mContentType;
        copy.mSize = mSize;
        copy.mDownloadLink = mDownloadLink;
        copy.mPrefetchPath = mPrefetchPath;
        copy.mTimesDownloaded = mTimesDownloaded;
        copy.mTimesRequested = mTimesRequested;

        return copy;
    }

    @Override
    public Integer getGeneratedId() {
        return mId;
    }

    @Override
    public String getId() {
        return mFileId;
    }

    @Override
    public void setGeneratedId(Integer id) {
        mId = id;
    }

    @Override
    public void setId(String id) {
        mFileId = id;
    }
}
