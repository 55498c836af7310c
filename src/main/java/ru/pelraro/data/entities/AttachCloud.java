/*
 * Maps a cloud-hosted mail attachment to an ORMLite table row and lets it travel between Android
 * components as a Parcelable. Equality and hashing rest only on the download link that getUri
 * returns. When parcelled, a flag decides whether the owning MailMessageContent is written too; on
 * reading, the attach adds itself back to that content's cloud attachment list. copy and
 * trimForSerialization both produce an attach with no parent, so getMailId on the result throws.
 * getReferer builds a public URL from a preference-backed host, device and connection query
 * parameters, and the stored link.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.my.mail.R;

import java.io.UnsupportedEncodingException;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachUriBuilder;
import ru.pelraro.logic.content.PrefetchableAttach;
import ru.pelraro.logic.content.UploadType;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.FacebookAge;
import ru.pelraro.util.connection_class.ConnectionClassManagerWrapper;

@DatabaseTable(tableName = AttachCloud.TABLE_NAME)
public class AttachCloud
        implements Identifier<String>, BaseColumns, RawId<Integer>, AttachInformation, PrefetchableAttach, Parcelable, Copyable<AttachCloud>, AttachStatus {
    public static final String COL_NAME_EXACT_SIZE = "size";
    public static final String COL_NAME_FILE_NAME = "file_name";
    public static final String COL_NAME_CONTENT_TYPE = "content_type";
    public static final String COL_NAME_DOWNLOAD_LINK = "download_link";
    public static final String TABLE_NAME = "mails_cloud_attachments";
    public static final String COL_NAME_MESSAGE_CONTENT = "messageContent";
    public static final String MESSAGE_CONTENT_INDEX = "attach_cloud_message_content_index";
    private static final long serialVersionUID = 1519536435733540367L;
    /**
     * Written into the parcel ahead of the parent so the reading constructor knows whether a
     * MailMessageContent follows; defaults to true and is not copied by copy.
     */
    private boolean mParcelParent = true;
    @SuppressWarnings("FieldCanBeLocal")
    @DatabaseField(generatedId = true, columnName = "_id")
    private Integer mId;
    @DatabaseField(columnName = "id")
    private String mFileId;
    @DatabaseField(columnName = COL_NAME_FILE_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_CONTENT_TYPE)
    private String mContentType;
    @DatabaseField(columnName = COL_NAME_EXACT_SIZE)
    private Long mSize;
    @DatabaseField(columnName = COL_NAME_DOWNLOAD_LINK)
    private String mStaticPartDownloadLink;
    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;
    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;
    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;
    /**
     * Foreign reference to the parent content row, indexed so the attachments of one message can
     * be found quickly.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true, indexName = MESSAGE_CONTENT_INDEX)
    private MailMessageContent mMessageContent;
    /**
     * Held only in memory: it is not a database column, not parcelled and not copied.
     */
    private transient String mDispatcherUrl;

    public AttachCloud() {
    }

    /**
     * Leaves both ids null; mId is filled in by ORMLite once the row is saved.
     */
    public AttachCloud(String name, String contentType, long size, String staticPartDownloadLink, MailMessageContent messageContent) {
        mName = name;
        mContentType = contentType;
        mSize = size;
        mStaticPartDownloadLink = staticPartDownloadLink;
        mMessageContent = messageContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachCloud)) return false;

        AttachCloud that = (AttachCloud) o;

        // Compares only the download links, so two attaches with different ids but the same link
        // are equal, and two with null links are also equal.
        if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) return false;

        return true;
    }

    @Override
    public boolean isEmpty() {
        // A size of 0 gives true; a null size throws here rather than returning false.
        return getFileSizeInBytes() == 0;
    }

    public String getReferer(Context context) {
        PreferenceHostProvider hostProvider = getHostProvider(context);

        // Each call builds a fresh provider, so a changed preference takes effect on the next
        // call.
        Uri.Builder builder = hostProvider.getUrlBuilder();
        builder.appendPath("public");
        builder.appendQueryParameter("device_year", String.valueOf(FacebookAge.a()));
        builder.appendQueryParameter("connection_class", ConnectionClassManagerWrapper.a().name());
        // The stored link is appended as an already-encoded path after "public", so its escapes
        // are kept as they are; the query parameters stay separate from the path.
        return builder.appendEncodedPath(getStaticPartDownloadLink()).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeString(this.mFileId);
        dest.writeString(this.mName);
        dest.writeString(this.mContentType);
        dest.writeValue(this.mSize);
        dest.writeString(this.mStaticPartDownloadLink);
        dest.writeString(this.mPrefetchPath);
        // The field order here must match the Parcel constructor exactly, since Parcel data has no
        // field names.
        dest.writeByte(this.mParcelParent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mTimesDownloaded);
        dest.writeInt(this.mTimesRequested);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // The parent is handed this attach through setSkipAttachParcel before it is
                // written itself.
                mMessageContent.setSkipAttachParcel(this);
            }
            // A null parent is written as a null marker, and readParcelable returns null for it
            // when reading.
            dest.writeParcelable(mMessageContent, 0);
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    AttachCloud(Parcel in) {
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mFileId = in.readString();
        this.mName = in.readString();
        this.mContentType = in.readString();
        this.mSize = (Long) in.readValue(Long.class.getClassLoader());
        this.mStaticPartDownloadLink = in.readString();
        this.mPrefetchPath = in.readString();
        this.mParcelParent = in.readByte() != 0;
        this.mTimesDownloaded = in.readInt();
        this.mTimesRequested = in.readInt();
        if (mParcelParent) {
            this.mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (this.mMessageContent != null) {
                // Puts this instance back into the rebuilt parent's list, so the parent and child
                // refer to each other again after unparcelling.
                this.mMessageContent.getAttachmentsCloud().add(this);
            }
        }
    }

    @Override
    public AttachCloud copy() {
        // Copies every parcelled scalar field but not the parent or dispatcher URL, so the copy's
        // getMailId throws until setMessageContent is called.
        AttachCloud attach = new AttachCloud();
        attach.mId = mId;
        attach.mFileId = mFileId;
        attach.mName = mName;
        attach.mContentType = mContentType;
        attach.mSize = mSize;
        attach.mStaticPartDownloadLink = mStaticPartDownloadLink;
        attach.mPrefetchPath = mPrefetchPath;
        attach.mTimesDownloaded = mTimesDownloaded;
        attach.mTimesRequested = mTimesRequested;
        return attach;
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
    public UploadType getUploadType() {
        return UploadType.DEFAULT;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    @Override
    public void setGeneratedId(Integer id) {
        mId = id;
    }

    @Override
    public void setId(String id) {
        mFileId = id;
    }

    @NonNull
    private static PreferenceHostProvider getHostProvider(Context context) {
        // Reads the host from the "cloud_referer" preference, falling back to the scheme and host
        // in the string resources.
        return new PreferenceHostProvider(context, "cloud_referer", R.string.cloud_referer_default_scheme, R.string.cloud_referer_default_host);
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        // Double dispatch: the visitor chooses how to build the URI for a cloud attachment.
        return visitor.c(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public long getContentLength() {
        return mSize;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public String getDispatcherUrl() {
        return mDispatcherUrl;
    }

    public String getDownloadLink() {
        return mStaticPartDownloadLink;
    }

    @Override
    public long getFileSizeInBytes() {
        return mSize;
    }

    @Override
    public String getFullName() {
        return mName;
    }

    @Override
    public String getIdColumn() {
        return "_id";
    }

    public String getMailId() {
        // Throws NullPointerException when there is no parent, for example after copy or
        // trimForSerialization.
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

    public String getStaticPartDownloadLink() {
        return mStaticPartDownloadLink;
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
    public String getUri() {
        // Returns the stored download link as it is, not a full absolute URI; equals and hashCode
        // depend on this value.
        return mStaticPartDownloadLink;
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same value as equals, so equal attaches always share a hash code, and a null
        // link hashes to 0.
        return getUri() != null ? getUri().hashCode() : 0;
    }

    public void incrementDownloaded() {
        // Counters are persisted in their columns and parcelled, and copy carries them over.
        mTimesDownloaded++;
    }

    public void incrementRequested() {
        mTimesRequested++;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDispatcherUrl(String dispatcherUrl) {
        mDispatcherUrl = dispatcherUrl;
    }

    public void setDownloadLink(String staticPartDownloadLink) {
        this.mStaticPartDownloadLink = staticPartDownloadLink;
    }

    public void setMessageContent(MailMessageContent messageContent) {
        mMessageContent = messageContent;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setParcelParent(boolean parcelParent) {
        // Setting false before writeToParcel leaves the parent out; the reading side then keeps
        // mMessageContent null.
        mParcelParent = parcelParent;
    }

    public void setPrefetchPath(String prefetchedPath) {
        mPrefetchPath = prefetchedPath;
    }

    public void setSize(long size) {
        mSize = size;
    }

    @Override
    public void trimForSerialization() {
        // Drops the parent reference; getMailId then throws until a parent is set again.
        mMessageContent = null;
    }

    /**
     * Android finds this field by its CREATOR name when unparcelling; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<AttachCloud> CREATOR = new Creator<AttachCloud>() {
        @Override
        public AttachCloud createFromParcel(Parcel source) {
            return new AttachCloud(source);
        }

        @Override
        public AttachCloud[] newArray(int size) {
            return new AttachCloud[size];

        }
    };
}
