/*
 * An ORMLite entity that links a money transfer to the message content it belongs to. The
 * constructor sets the server fields, setAccount sets the account, and the local state starts as
 * NONE. acceptConverter hands the entity to a converter that turns it into the view model.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;

/**
 * A money transfer attached to a message: the server's transaction and, in state, what the app
 * has done with it locally (a cancel waits in TO_CANCEL until it is sent).
 */
@DatabaseTable(tableName = AttachMoney.TABLE_NAME)
public class AttachMoney implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "mails_money_attachments";
    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content/" + TABLE_NAME);

    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_MESSAGE_CONTENT = "mMessageContent_id";
    public static final String COL_NAME_TRANSACTION_ID = "transaction_id";
    public static final String COL_NAME_STATE = "state";

    public enum State {
        NONE,
        TO_CANCEL
    }

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String mAccount;
    /**
     * A foreign field: the column stores the id of the MailMessageContent, under the name given by
     * COL_NAME_MESSAGE_CONTENT.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true)
    private MailMessageContent mMessageContent;
    /**
     * Unique over the whole table, so a transaction id can have only one row, whatever the
     * account.
     */
    @DatabaseField(columnName = COL_NAME_TRANSACTION_ID, unique = true)
    private String mTransactionId;
    @DatabaseField(columnName = "transaction_state")
    private String mTransactionState;
    @DatabaseField(columnName = "card_type")
    private String mCardType;
    /**
     * Amount and currency are kept as the strings given, with no parsing here.
     */
    @DatabaseField(columnName = "amount")
    private String mAmount;
    @DatabaseField(columnName = "currency")
    private String mCurrency;
    @DatabaseField(columnName = "expires")
    private long mExpires;
    /**
     * Stored by constant name, so renaming a State constant changes which stored rows match it.
     */
    @DatabaseField(columnName = COL_NAME_STATE, dataType = DataType.ENUM_STRING)
    private State mState = State.NONE;

    public AttachMoney() {
    }

    /**
     * The account is not part of this constructor; setAccount must be called before storing for
     * the row to carry one.
     */
    public AttachMoney(MailMessageContent messageContent, String transactionId, String transactionState,
                       String cardType, String amount, String currency, long expires) {
        mMessageContent = messageContent;
        mTransactionId = transactionId;
        mTransactionState = transactionState;
        mCardType = cardType;
        mAmount = amount;
        mCurrency = currency;
        mExpires = expires;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getAccount() {
        return mAccount;
    }

    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getTransactionState() {
        return mTransactionState;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    /**
     * In seconds.
     */
    public long getExpires() {
        return mExpires;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
    }

    /**
     * Double dispatch: the converter's convert receives this entity, and its result is returned
     * unchanged.
     */
    public MailAttacheMoney acceptConverter(MoneyToViewModelConverter converter) {
        return converter.convert(this);
    }
}
