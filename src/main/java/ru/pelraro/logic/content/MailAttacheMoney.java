/*
 * Presents a money transfer as an attachment. The AttachMoneyViewModel getters describe the
 * transfer, while the AttachInformation methods give fixed, fileless answers: content type
 * "money", no uri, zero sizes and no thumbnail. markCanceled is the only change made after
 * construction. The object is parcelled as its id, amount and expiry, with its enums written by
 * name.
 */
package ru.pelraro.logic.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;

/**
 * A money transfer of a mail among its attachments: it has no file, so it is never downloaded,
 * prefetched or opened by uri; a cancel asked for locally leaves its state TO_CANCEL.
 */
public class MailAttacheMoney implements AttachMoneyViewModel, AttachInformation {

    private final String id;
    /**
     * Not final, like state, because markCanceled overwrites both.
     */
    private TransactionState transactionState;
    private final CardType cardType;
    private final long amount;
    private final Currency currency;
    private final long expires;
    private AttachMoney.State state;

    public MailAttacheMoney(String id, TransactionState transactionState, CardType cardType, long amount,
                            Currency currency, long expires, AttachMoney.State state) {
        this.id = id;
        this.transactionState = transactionState;
        this.cardType = cardType;
        this.amount = amount;
        this.currency = currency;
        this.expires = expires;
        this.state = state;
    }

    @Override public String getId() { return id; }
    @Override public TransactionState getTransactionState() { return transactionState; }
    @Override public CardType getCardType() { return cardType; }
    @Override public long getAmount() { return amount; }
    @Override public Currency getCurrency() { return currency; }
    @Override public long getExpires() { return expires; }

    public AttachMoney.State getState() {
        return state;
    }

    /** The transfer is being cancelled: shown as cancelled until the server confirms it. */
    public void markCanceled() {
        state = AttachMoney.State.TO_CANCEL;
        transactionState = TransactionState.CANCELED;
    }

    @Override public String getContentType() { return "money"; }
    /**
     * A transfer has no file name, so its id serves as its full name.
     */
    @Override public String getFullName() { return id; }
    @Override public String getUri() { return null; }
    @Override public long getFileSizeInBytes() { return 0; }
    @Override public long getContentLength() { return 0; }
    @Override public boolean isEmpty() { return false; }
    @Override public boolean hasThumbnail() { return false; }
    @Override public UploadType getUploadType() { return UploadType.DEFAULT; }
    @Override public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) { return null; }
    @Override public void trimForSerialization() { }
    /**
     * The transfer is identified by its transaction id column.
     */
    @Override public String getIdColumn() { return AttachMoney.COL_NAME_TRANSACTION_ID; }
    @Override public boolean isUnstableData() { return true; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Enums travel by name, so valueOf in createFromParcel throws IllegalArgumentException
        // when a name matches no constant.
        dest.writeString(transactionState.name());
        dest.writeString(cardType.name());
        dest.writeLong(amount);
        dest.writeString(currency.name());
        dest.writeLong(expires);
        dest.writeString(state.name());
    }

    public static final Parcelable.Creator<MailAttacheMoney> CREATOR = new Parcelable.Creator<MailAttacheMoney>() {
        @Override
        public MailAttacheMoney createFromParcel(Parcel in) {
            // Arguments are read in the constructor's order, which is the order written above.
            return new MailAttacheMoney(in.readString(), TransactionState.valueOf(in.readString()),
                    CardType.valueOf(in.readString()), in.readLong(), Currency.valueOf(in.readString()), in.readLong(),
                    AttachMoney.State.valueOf(in.readString()));
        }

        @Override
        public MailAttacheMoney[] newArray(int size) {
            return new MailAttacheMoney[size];
        }
    };
}
