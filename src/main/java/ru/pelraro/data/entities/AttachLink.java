/*
 * Maps one link-type attachment of a mail message to an ORMLite table row indexed by parent
 * message, and moves it between Android components as a Parcelable. The row holds a file id,
 * preview static file, due date and download link. The parcel constructor and writeToParcel share
 * one field order. The parent MailMessageContent is included only when mParcelParent is true, and
 * the unparcelled child then re-adds itself to the parent's link list. equals and hashCode depend
 * only on the download link, and updateAttachLink overwrites the preview fields from another
 * instance.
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

@DatabaseTable(tableName = AttachLink.TABLE_NAME)
public class AttachLink implements BaseColumns, RawId<Integer>, AttachInformation, PrefetchableAttach, Parcelable, Copyable<AttachLink>, AttachStatus {

    public static final String TABLE_NAME = "mais_attachlinks";

    public static final String COL_FILE_ID = "file_id";
    public static final String COL_NAME = "name";
    public static final String COL_CONTENT_TYPE = "content_type";
    public static final String COL_STATIC_FILE = "static_file";
    public static final String COL_SIZE = "size";
    public static final String COL_NAME_MESSAGE_ID = "messageContent_id";
    public static final String COL_DOWNLOAD_LINK = "download_link";
    public static final String COL_DUEDATE = "duedate";

    /**
     * Name of the index on the parent-message column, so queries that filter links by message can
     * use it.
     */
    public static final String MESSAGE_ID_INDEX = "attach_link_message_id_index";

    private static final long serialVersionUID = 5546992866852360768L;

    public static final Parcelable.Creator<AttachLink> CREATOR = new Parcelable.Creator<AttachLink>() {
        @Override
        public AttachLink createFromParcel(Parcel source) {
            return new AttachLink(source);
        }

        @Override
        public AttachLink[] newArray(int size) {
            return new AttachLink[size];
        }
    };

    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;

    /**
     * Boxed so it may be null; updateAttachLink unboxes it into setPreview's long parameter and
     * throws NullPointerException when the source has none.
     */
    @DatabaseField(columnName = COL_FILE_ID)
    private Long mFileId;

    @DatabaseField(columnName = COL_NAME)
    private String mName;

    @DatabaseField(columnName = COL_CONTENT_TYPE)
    private String mContentType;

    @DatabaseField(columnName = COL_STATIC_FILE)
    private String mStaticFile;

    /**
     * Also boxed; getContentLength and getFileSizeInBytes unbox it and throw NullPointerException
     * if it is null, for example after the no-argument constructor.
     */
    @DatabaseField(columnName = COL_SIZE)
    private Long mSize;

    @DatabaseField(columnName = COL_DUEDATE)
    private String mDueDate;

    @DatabaseField(columnName = COL_DOWNLOAD_LINK)
    private String mDownloadLink;

    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;

    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;

    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;

    @DatabaseField(columnName = COL_NAME_MESSAGE_ID, foreign = true, indexName = MESSAGE_ID_INDEX)
    private MailMessageContent mMessageContent;
    /**
     * Not persisted, so objects loaded from the database start with true; it gates writing and
     * reading the parent message in the parcel.
     */
    private boolean mParcelParent = true;

    /**
     * Must mirror writeToParcel exactly. Here the requested counter comes before the downloaded
     * one, unlike in AttachCloudStock, so the two readInt calls cannot be swapped.
     */
    AttachLink(Parcel in) {
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mFileId = (Long) in.readValue(Long.class.getClassLoader());
        mName = in.readString();
        mContentType = in.readString();
        mStaticFile = in.readString();
        mSize = (Long) in.readValue(Long.class.getClassLoader());
        mDueDate = in.readString();
        mDownloadLink = in.readString();

        mPrefetchPath = in.readString();
        mParcelParent = in.readByte() != 0;
        mTimesRequested = in.readInt();
        mTimesDownloaded = in.readInt();
        if (mParcelParent) {
            mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Puts this instance into the unparcelled parent's link list, restoring the link
                // from parent to child.
                mMessageContent.getAttachLinksList().add(this);
            }
        }
    }

    public AttachLink() {
    }

    public AttachLink(Long fileId, String name, Long size, String staticFile, String downloadLink) {
        mFileId = fileId;
        mName = name;
        mSize = size;
        mStaticFile = staticFile;
        mDownloadLink = downloadLink;
    }

    /**
     * Takes primitive long parameters, so the boxed file id and size passed by updateAttachLink
     * must be non-null; name, content type and due date keep their old values.
     */
    private void setPreview(long fileId, long size, String staticFile, String downloadLink) {
        mFileId = fileId;
        mSize = size;
        mStaticFile = staticFile;
        mDownloadLink = downloadLink;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.b(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public long getContentLength() {
        // Auto-unboxes mSize, giving the same value as getFileSizeInBytes.
        return mSize;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public Long getFileId() {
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
     * Needs a parent message. That is null after trimForSerialization or after unparcelling with
     * the flag off, and this then throws NullPointerException.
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

    public Long getSize() {
        return mSize;
    }

    public String getStaticFile() {
        return mStaticFile;
    }

    /**
     * Same value as getStaticFile; whether it is null is what needShowThumbnail and hasThumbnail
     * test.
     */
    public String getThumbnailUrl() {
        return mStaticFile;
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
        return needShowThumbnail();
    }

    public void incrementDownloaded() {
        ++mTimesDownloaded;
    }

    public void incrementRequested() {
        ++mTimesRequested;
    }

    @Override
    public boolean isEmpty() {
        // Example: a size of 0 gives true, 1024 gives false, and a null size throws.
        return getFileSizeInBytes() == 0;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    public boolean needShowThumbnail() {
        return (mStaticFile != null);
    }

    public void setContentType(final String contentType) {
        mContentType = contentType;
    }

    public void setDownloadLink(final String downloadLink) {
        mDownloadLink = downloadLink;
    }

    public void setDueDate(final String dueDate) {
        mDueDate = dueDate;
    }

    public void setFileId(Long fileId) {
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

    public void setSize(final Long sizeInBytes) {
        mSize = sizeInBytes;
    }

    public void setStaticFile(final String staticFile) {
        mStaticFile = staticFile;
    }

    @Override
    public void trimForSerialization() {
        mMessageContent = null;
    }

    /**
     * Copies file id, size, static file and download link from the given link. hashCode uses the
     * download link, so remove an instance from any hash-based collection before updating it and
     * add it back afterwards.
     */
    public void updateAttachLink(AttachLink attachLink) {
        setPreview(attachLink.getFileId(), attachLink.getSize(), attachLink.getStaticFile(), attachLink.getDownloadLink());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachLink)) return false;

        AttachLink that = (AttachLink) o;

        // Links with the same download link are equal regardless of file id or name, and two links
        // with null download links are equal.
        if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) return false;

        return true;
    }

    @Override
    public String toString() {
        // Leaves out the prefetch path, the counters and the parent message.
        return "AttachLink{" +
                "mFileId=" + mFileId +
                ", mName='" + mName + '\'' +
                ", mContentType='" + mContentType + '\'' +
                ", mStaticFile='" + mStaticFile + '\'' +
                ", mSize=" + mSize +
                ", mDueDate='" + mDueDate + '\'' +
                ", mDownloadLink='" + mDownloadLink + '\'' +
                ", mId=" + mId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the order the Parcel constructor reads back; writeValue keeps the boxed id, file
        // id and size nullable.
        dest.writeValue(mId);
        dest.writeValue(mFileId);
        dest.writeString(mName);
        dest.writeString(mContentType);
        dest.writeString(mStaticFile);
        dest.writeValue(mSize);
        dest.writeString(mDueDate);
        dest.writeString(mDownloadLink);

        dest.writeString(mPrefetchPath);
        dest.writeByte((byte) (mParcelParent ? 1 : 0));
        dest.writeInt(mTimesRequested);
        dest.writeInt(mTimesDownloaded);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // The parent is passed this attachment through setSkipAttachParcel before it is
                // written; writeParcelable accepts a null parent, which the reader gets back as
                // null.
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(mMessageContent, 0);
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only the download link.
        return getUri() != null ? getUri().hashCode() : 0;
    }

    @Override
    public AttachLink copy() {
        // The copy carries no parent message and has mParcelParent true from the default
        // constructor.
        final AttachLink copy = new AttachLink();
        copy.mId = mId;
        copy.mName = mName;
        copy.mSize = mSize;
        copy.mContentType = mContentType;
        copy.mStaticFile = mStaticFile;
        copy.mFileId = mFileId;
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
    public void setGeneratedId(Integer id) {
        mId = id;
    }
}
