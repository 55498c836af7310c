/*
 * Carries one mail's header through the app. The constructor sets identity, sender, subject and
 * category, and the chained with* setters, each returning this, add display details afterwards. It
 * travels in intents as a Parcelable: writeToParcel writes it and CREATOR rebuilds it in the same
 * field order. It is also Serializable. getViewActivityIntent puts it into the intent for the read
 * screen.
 */
package ru.pelraro.logic.header;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.ui.CommonReadActivity;

/**
 * The header of one mail: enough to find it again and to show who sent it.
 */
public class HeaderInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private final String mailMessageId;
    private final String accountName;
    private final long folderId;
    private final String from;
    private final String subject;
    /**
     * Not final, because withMailCategory can replace it after construction.
     */
    @Nullable
    private MailItemTransactionCategory mailCategory;

    public HeaderInfo(String mailMessageId, String accountName, long folderId, String from, String subject,
                      @Nullable MailItemTransactionCategory mailCategory) {
        this.mailMessageId = mailMessageId;
        this.accountName = accountName;
        this.folderId = folderId;
        this.from = from;
        this.subject = subject;
        this.mailCategory = mailCategory;
    }

    public String getMailMessageId() {
        return mailMessageId;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFrom() {
        return from;
    }

    public String getSubject() {
        return subject;
    }

    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return mailCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must stay in step with the reads in CREATOR, because a Parcel holds no
        // field names.
        dest.writeString(mailMessageId);
        dest.writeString(accountName);
        dest.writeLong(folderId);
        dest.writeString(from);
        dest.writeString(subject);
        // The category goes as its enum name, or null when absent, and CREATOR turns it back with
        // valueOf; a name that is not among the constants makes valueOf throw.
        dest.writeString(mailCategory == null ? null : mailCategory.name());
        dest.writeString(to);
        dest.writeString(cc);
        dest.writeLong(time);
        // The three marks go as one array of fixed length 3, in the order flagged, isNew,
        // newsletter, and CREATOR reads them back by these positions.
        dest.writeBooleanArray(new boolean[]{flagged, isNew, newsletter});
        dest.writeString(threadId);
        dest.writeInt(messagesCount);
        dest.writeString(mailPaymentsMeta);
        dest.writeLong(reminderTime);
    }

    public static final Parcelable.Creator<HeaderInfo> CREATOR = new Parcelable.Creator<HeaderInfo>() {
        @Override
        public HeaderInfo createFromParcel(Parcel source) {
            String mailMessageId = source.readString();
            String accountName = source.readString();
            long folderId = source.readLong();
            String from = source.readString();
            String subject = source.readString();
            String category = source.readString();
            // Identity fields go through the constructor and the rest through the with* setters,
            // just as in the builders.
            HeaderInfo header = new HeaderInfo(mailMessageId, accountName, folderId, from, subject,
                    category == null ? null : MailItemTransactionCategory.valueOf(category));
            String to = source.readString();
            String cc = source.readString();
            long time = source.readLong();
            boolean[] marks = new boolean[3];
            source.readBooleanArray(marks);
            // Java evaluates arguments left to right, so threadId is read before messagesCount and
            // the payments meta before the reminder time, matching the write order.
            return header.withDetails(to, cc, time, marks[0], marks[1], marks[2])
                    .withThread(source.readString(), source.readInt())
                    .withPaymentsMeta(source.readString())
                    .withReminderTime(source.readLong());
        }

        @Override
        public HeaderInfo[] newArray(int size) {
            return new HeaderInfo[size];
        }
    };

    @Override
    public String toString() {
        return "HeaderInfo{" + mailMessageId + ", " + accountName + ", folder " + folderId + "}";
    }

    /**
     * The intent that opens this mail in the read screen.
     */
    public Intent getViewActivityIntent(Context context) {
        // The header is cast to Parcelable so that putExtra takes the parcel overload rather than
        // the Serializable one, because the class is both.
        return new Intent(context, CommonReadActivity.class).putExtra("extra_mail_header_info", (Parcelable) this);
    }

    private String to;
    private String cc;
    private long time;
    private boolean flagged;
    private boolean isNew;
    private boolean newsletter;
    @Nullable
    private String threadId;
    /**
     * Defaults to a single message, so hasMultipleMessages is false until withThread says
     * otherwise.
     */
    private int messagesCount = 1;
    @Nullable
    private String mailPaymentsMeta;
    private long reminderTime = -1L;

    /** Fills the parts of the header the mail list or the loaded letter know beyond its identity. */
    public HeaderInfo withDetails(String to, String cc, long time, boolean flagged, boolean isNew, boolean newsletter) {
        this.to = to;
        this.cc = cc;
        this.time = time;
        this.flagged = flagged;
        this.isNew = isNew;
        this.newsletter = newsletter;
        return this;
    }

    /**
     * Setting a thread id makes isComparableWithMailMessage false, and a count above 1 makes
     * hasMultipleMessages true.
     */
    public HeaderInfo withThread(@Nullable String threadId, int messagesCount) {
        this.threadId = threadId;
        this.messagesCount = messagesCount;
        return this;
    }

    public HeaderInfo withPaymentsMeta(@Nullable String mailPaymentsMeta) {
        this.mailPaymentsMeta = mailPaymentsMeta;
        return this;
    }

    public HeaderInfo withReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
        return this;
    }

    /**
     * Replaces the category given to the constructor; the new value is parcelled like the rest.
     */
    public HeaderInfo withMailCategory(@Nullable MailItemTransactionCategory mailCategory) {
        this.mailCategory = mailCategory;
        return this;
    }

    public String getTo() {
        return to;
    }

    public String getCc() {
        return cc;
    }

    public long getTime() {
        return time;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    /**
     * Only whether the count is above one is exposed; HeaderInfoBuilder.fromContent relies on this
     * when it writes back 2 or 1.
     */
    public boolean hasMultipleMessages() {
        return messagesCount > 1;
    }

    /** A header of a single mail (not of a thread) can be matched with a loaded mail message. */
    public boolean isComparableWithMailMessage() {
        return threadId == null;
    }

    @Nullable
    public String getMailPaymentsMeta() {
        return mailPaymentsMeta;
    }

    /** The time the letter is snoozed until; -1 without a reminder. */
    public long getReminderTime() {
        return reminderTime;
    }
}
