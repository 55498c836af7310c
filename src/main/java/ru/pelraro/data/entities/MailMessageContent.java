/*
 * Maps one row of mail_message_content through ORMLite and carries the same data through an
 * Android Parcel. The generated id is the row key, while account and _id together form a unique
 * pair. Five eager foreign collections hold attachments linked back by mMessageContent, but only
 * the Attach, AttachCloud, AttachCloudStock and AttachLink lists travel in a parcel. writeToParcel
 * and the Parcel constructor must keep exactly the same order of values. Around each write, an
 * attachment's parcel-parent flag is set to false and then back to true; after a read, each
 * attachment is linked to the new content and the flag is set to true.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.util.Rfc822Tokenizer;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import ru.pelraro.logic.content.MetaTaxi;

/**
 * The body and headers of one message of one account, with its attachments of every kind.
 * Parcelled with its attachments; an attachment that parcels this content names itself through
 * setSkipAttachParcel so that it is not written twice.
 */
@DatabaseTable(tableName = MailMessageContent.TABLE_NAME)
public class MailMessageContent implements Parcelable, Identifier<String>, RawId<Integer> {

    public static final String TABLE_NAME = "mail_message_content";

    /**
     * The local row key, filled by the database on insert; null for a content that has not been
     * stored.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    /**
     * uniqueCombo on this column and on _id means only the pair must be unique, so one message id
     * may appear under several accounts.
     */
    @DatabaseField(columnName = "account", uniqueCombo = true)
    private String mAccount;
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private String mId;
    @DatabaseField(columnName = "attachlinks_duedate")
    private String mAttachLinksDueDate;
    @DatabaseField(columnName = "attachlinks_group_id")
    private String mAttachLinkGroupId;
    @DatabaseField(columnName = "copy")
    private String mCc;
    @DatabaseField(columnName = "from")
    private String mFrom;
    @DatabaseField(columnName = "from_full")
    private String mFromFull;
    @DatabaseField(columnName = "is_flagged")
    private boolean mFlagged;
    @DatabaseField(columnName = "is_forwarded")
    private boolean mForwarded;
    @DatabaseField(columnName = "is_replied")
    private boolean mReplied;
    @DatabaseField(columnName = "is_unreaded")
    private boolean mUnread;
    @DatabaseField(columnName = "let_body_html")
    private String mBodyHtml;
    @DatabaseField(columnName = "let_body_plain")
    private String mBodyPlain;
    /**
     * Sent through the parcel with writeLong, so it is never null; 0 when never set.
     */
    @DatabaseField(columnName = "date_full")
    private long mDate;
    @DatabaseField(columnName = "next_id")
    private String mNextId;
    @DatabaseField(columnName = "prev_id")
    private String mPrevId;
    @DatabaseField(columnName = "reply_all_cc")
    private String mReplyAllCc;
    @DatabaseField(columnName = "reply_all_to")
    private String mReplyAllTo;
    @DatabaseField(columnName = "reply_to")
    private String mReplyTo;
    @DatabaseField(columnName = "subject")
    private String mSubject;
    @DatabaseField(columnName = "to")
    private String mTo;
    @DatabaseField(columnName = "has_inline")
    private boolean mHasInline;
    @DatabaseField(columnName = "formatted_html_body")
    private String mFormattedBodyHtml;

    /**
     * Eager collections are read together with the row. The initial empty lists serve contents
     * built in code or read from a parcel.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessageContent")
    private Collection<Attach> mAttachList = new ArrayList<>();
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessageContent")
    private Collection<AttachCloud> mAttachmentsCloud = new ArrayList<>();
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessageContent")
    private Collection<AttachCloudStock> mAttachmentsCloudStock = new ArrayList<>();
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessageContent")
    private Collection<AttachLink> mAttachLinks = new ArrayList<>();

    /**
     * Not written by writeToParcel, so after a parcel round trip this list is empty.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mMessageContent")
    private Collection<AttachMoney> mAttachMoney = new ArrayList<>();
    @DatabaseField(columnName = "amp_body")
    private String mAmpBody;
    /**
     * A Boolean rather than boolean, so that null can stand apart from true and false; writeValue
     * and readValue keep the null through a parcel.
     */
    @DatabaseField(columnName = "dkim")
    private Boolean mDkim;
    @DatabaseField(columnName = "contact_meta")
    private String mContactMeta;
    @DatabaseField(columnName = "is_newsletter")
    private boolean mNewsletter;
    @DatabaseField(columnName = "maybe_phishing")
    private boolean mMaybePhishing;
    @DatabaseField(columnName = "is_smart_reply")
    private boolean mSmartReply;
    @DatabaseField(columnName = "is_smart_reply_stage")
    private boolean mSmartReplyStage;
    @DatabaseField(columnName = "meta_taxi_address")
    private String mMetaTaxiAddress;
    @DatabaseField(columnName = "meta_taxi_locale")
    private String mMetaTaxiLocale;
    @DatabaseField(columnName = "is_parent_moderate")
    private boolean mParentModerate;

    /**
     * Neither a column nor parcelled. It is compared by identity in writeAttaches and cleared by
     * the next writeToParcel.
     */
    private Object mSkipAttachParcel;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public MailMessageContent() {
    }

    /**
     * Fills only the unique pair; every other field keeps its default until it is set or loaded.
     */
    public MailMessageContent(String account, String id) {
        mAccount = account;
        mId = id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        mGeneratedId = generatedId;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getAttachLinkGroupId() {
        return mAttachLinkGroupId;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it change this content.
     */
    public Collection<Attach> getAttachList() {
        return mAttachList;
    }

    public Collection<AttachCloud> getAttachmentsCloud() {
        return mAttachmentsCloud;
    }

    public Collection<AttachCloudStock> getAttachmentsCloudStock() {
        return mAttachmentsCloudStock;
    }

    public Collection<AttachLink> getAttachLinksList() {
        return mAttachLinks;
    }

    /**
     * The attachment that is parcelling this content; the next writeToParcel leaves it out.
     */
    public void setSkipAttachParcel(Object attach) {
        mSkipAttachParcel = attach;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, can carry a null key, which the constructor reads back as
        // an Integer or null.
        dest.writeValue(mGeneratedId);
        dest.writeString(mAccount);
        dest.writeString(mId);
        dest.writeString(mAttachLinksDueDate);
        dest.writeString(mAttachLinkGroupId);
        dest.writeString(mCc);
        dest.writeString(mFrom);
        dest.writeString(mFromFull);
        // The ten flags travel as one array. The constructor reads them by index 0 to 9, so the
        // order here and there must match.
        dest.writeBooleanArray(new boolean[] {mFlagged, mForwarded, mReplied, mUnread, mHasInline, mNewsletter,
                mMaybePhishing, mSmartReply, mSmartReplyStage, mParentModerate});
        dest.writeString(mBodyHtml);
        dest.writeString(mBodyPlain);
        dest.writeLong(mDate);
        dest.writeString(mNextId);
        dest.writeString(mPrevId);
        dest.writeString(mReplyAllCc);
        dest.writeString(mReplyAllTo);
        dest.writeString(mReplyTo);
        dest.writeString(mSubject);
        dest.writeString(mTo);
        dest.writeString(mFormattedBodyHtml);
        dest.writeString(mAmpBody);
        dest.writeValue(mDkim);
        dest.writeString(mContactMeta);
        dest.writeString(mMetaTaxiAddress);
        dest.writeString(mMetaTaxiLocale);
        // The skip is cleared before the attachments are written, so it applies to this one write
        // only.
        Object skip = mSkipAttachParcel;
        mSkipAttachParcel = null;
        writeAttaches(dest, mAttachList, skip);
        writeAttaches(dest, mAttachmentsCloud, skip);
        writeAttaches(dest, mAttachmentsCloudStock, skip);
        writeAttaches(dest, mAttachLinks, skip);
    }

    /**
     * Each attachment is written without its content, which is this one.
     */
    private static void writeAttaches(Parcel dest, Collection<? extends Parcelable> attaches, Object skip) {
        // Filtering comes before writing the count, so the count matches the parcelables that
        // follow. For example, with three attachments, one of which is the skipped one, 2 is
        // written and then two parcelables. The test uses identity, so an equal but different
        // object is still written.
        ArrayList<Parcelable> written = new ArrayList<>();
        for (Parcelable attach : attaches) {
            if (attach != skip) {
                written.add(attach);
            }
        }
        dest.writeInt(written.size());
        for (Parcelable attach : written) {
            // The flag is false only while this attachment is being written and is set back to
            // true right after.
            setParcelParent(attach, false);
            dest.writeParcelable(attach, 0);
            setParcelParent(attach, true);
        }
    }

    /**
     * Only the four parcelled attachment types have the flag; any other Parcelable is left
     * untouched.
     */
    private static void setParcelParent(Parcelable attach, boolean parcelParent) {
        if (attach instanceof Attach) {
            ((Attach) attach).setParcelParent(parcelParent);
        } else if (attach instanceof AttachCloud) {
            ((AttachCloud) attach).setParcelParent(parcelParent);
        } else if (attach instanceof AttachCloudStock) {
            ((AttachCloudStock) attach).setParcelParent(parcelParent);
        } else if (attach instanceof AttachLink) {
            ((AttachLink) attach).setParcelParent(parcelParent);
        }
    }

    private MailMessageContent(Parcel in) {
        // Reads in exactly the order writeToParcel wrote.
        mGeneratedId = (Integer) in.readValue(Integer.class.getClassLoader());
        mAccount = in.readString();
        mId = in.readString();
        mAttachLinksDueDate = in.readString();
        mAttachLinkGroupId = in.readString();
        mCc = in.readString();
        mFrom = in.readString();
        mFromFull = in.readString();
        // Ten slots, the same length as the written array; readBooleanArray needs the lengths to
        // match.
        boolean[] flags = new boolean[10];
        in.readBooleanArray(flags);
        mFlagged = flags[0];
        mForwarded = flags[1];
        mReplied = flags[2];
        mUnread = flags[3];
        mHasInline = flags[4];
        mNewsletter = flags[5];
        mMaybePhishing = flags[6];
        mSmartReply = flags[7];
        mSmartReplyStage = flags[8];
        mParentModerate = flags[9];
        mBodyHtml = in.readString();
        mBodyPlain = in.readString();
        mDate = in.readLong();
        mNextId = in.readString();
        mPrevId = in.readString();
        mReplyAllCc = in.readString();
        mReplyAllTo = in.readString();
        mReplyTo = in.readString();
        mSubject = in.readString();
        mTo = in.readString();
        mFormattedBodyHtml = in.readString();
        mAmpBody = in.readString();
        mDkim = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mContactMeta = in.readString();
        mMetaTaxiAddress = in.readString();
        mMetaTaxiLocale = in.readString();
        // Counts down from the written size, so a size of 0 reads no attachments. The four loops
        // follow the order of the four writeAttaches calls.
        for (int i = in.readInt(); i > 0; i--) {
            Attach attach = in.readParcelable(Attach.class.getClassLoader());
            // The parcelled attachment comes back without its content, so it is pointed at this
            // new object and flagged as a parcel parent again.
            attach.setMessageContent(this);
            attach.setParcelParent(true);
            mAttachList.add(attach);
        }
        for (int i = in.readInt(); i > 0; i--) {
            AttachCloud attach = in.readParcelable(AttachCloud.class.getClassLoader());
            attach.setMessageContent(this);
            attach.setParcelParent(true);
            mAttachmentsCloud.add(attach);
        }
        for (int i = in.readInt(); i > 0; i--) {
            AttachCloudStock attach = in.readParcelable(AttachCloudStock.class.getClassLoader());
            attach.setMessageContent(this);
            attach.setParcelParent(true);
            mAttachmentsCloudStock.add(attach);
        }
        for (int i = in.readInt(); i > 0; i--) {
            AttachLink attach = in.readParcelable(AttachLink.class.getClassLoader());
            attach.setMessageContent(this);
            attach.setParcelParent(true);
            mAttachLinks.add(attach);
        }
    }

    /**
     * Android finds this field by name when it reads a MailMessageContent from a parcel.
     */
    public static final Creator<MailMessageContent> CREATOR = new Creator<MailMessageContent>() {
        @Override
        public MailMessageContent createFromParcel(Parcel source) {
            return new MailMessageContent(source);
        }

        @Override
        public MailMessageContent[] newArray(int size) {
            return new MailMessageContent[size];
        }
    };

    public String getFormattedBodyHtml() {
        return mFormattedBodyHtml;
    }

    public String getCC() {
        return mCc;
    }

    public boolean hasInlineAttaches() {
        return mHasInline;
    }

    /**
     * Money attachments are not counted. For example, 2 files, 1 link and no cloud attachments
     * give 3.
     */
    public int getAttachCount() {
        return mAttachList.size() + mAttachLinks.size() + mAttachmentsCloud.size() + mAttachmentsCloudStock.size();
    }

    /**
     * A new list on each call, holding only the files whose disposition is the same enum value; it
     * is empty when none match.
     */
    public Collection<Attach> getAttachList(Attach.Disposition disposition) {
        Collection<Attach> result = new ArrayList<>();
        for (Attach attach : mAttachList) {
            if (attach.getDisposition() == disposition) {
                result.add(attach);
            }
        }
        return result;
    }

    public Collection<AttachMoney> getAttachMoney() {
        return mAttachMoney;
    }

    public String getAmpBody() {
        return mAmpBody;
    }

    /** Whether the DKIM signature verified; null when the message was not checked. */
    public Boolean getDkim() {
        return mDkim;
    }

    public String getContactMeta() {
        return mContactMeta;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }

    public boolean isMaybePhishing() {
        return mMaybePhishing;
    }

    public boolean isSmartReply() {
        return mSmartReply;
    }

    public boolean isSmartReplyStage() {
        return mSmartReplyStage;
    }

    /** The taxi ride the mail names, null when it names none. */
    public MetaTaxi getMetaTaxi() {
        // The address alone decides: a null or empty address gives null even when a locale is
        // stored. Each call builds a new MetaTaxi.
        return TextUtils.isEmpty(mMetaTaxiAddress) ? null : new MetaTaxi(mMetaTaxiAddress, mMetaTaxiLocale);
    }

    /** A child's mail that waits for a parent's check. */
    public boolean isParentModerate() {
        return mParentModerate;
    }

    /**
     * Searches only the formatted HTML, ignoring case, so "<IMG src=...>" counts; a null body
     * gives false.
     */
    public boolean hasImages() {
        return mFormattedBodyHtml != null && mFormattedBodyHtml.toLowerCase(Locale.ROOT).contains("<img");
    }

    public int getRecipientsCount() {
        return Rfc822Tokenizer.tokenize(mTo == null ? "" : mTo).length
                + Rfc822Tokenizer.tokenize(mCc == null ? "" : mCc).length;
    }

    public boolean isFlagged() {
        return mFlagged;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public long getDate() {
        return mDate;
    }
}
