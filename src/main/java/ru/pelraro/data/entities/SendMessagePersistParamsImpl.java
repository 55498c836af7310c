/*
 * Holds a message queued for sending as one table row, so the send survives until it is done. Code
 * builds it with the account, addresses, subject and body, then uses setters for the kind, the
 * reply, forward or draft id that applies, and the send date before storing it. The generated id
 * names the row once it is stored. The account and send date column names are public so queries
 * can filter by account or by send date.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.logic.cmd.sendmessage.SendMessageType;

/**
 * A message kept until it is sent: its addresses, subject and body, its kind, and when sending
 * began, so a message that stays unsent too long can be reported.
 */
@DatabaseTable(tableName = SendMessagePersistParamsImpl.TABLE_NAME)
public class SendMessagePersistParamsImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "send_message_params";
    public static final String COL_NAME_ID = "id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_SEND_DATE = "send_date";

    /**
     * Zero until the ORM inserts the row and fills in the generated value.
     */
    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private long mId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String mAccount;
    @DatabaseField(columnName = "from_address")
    private String mFrom;
    @DatabaseField(columnName = "to_address")
    private String mTo;
    @DatabaseField(columnName = "cc")
    private String mCc;
    @DatabaseField(columnName = "bcc")
    private String mBcc;
    @DatabaseField(columnName = "subject")
    private String mSubject;
    @DatabaseField(columnName = "body")
    private String mBody;
    /**
     * Both constructors leave this at 0 until setSendDate is called, so a stored row holding 0
     * never had a send date set.
     */
    @DatabaseField(columnName = COL_NAME_SEND_DATE)
    private long mSendDate;
    @DatabaseField(columnName = "reply_id")
    private String mReplyId;
    @DatabaseField(columnName = "forward_id")
    private String mForwardId;
    @DatabaseField(columnName = "draft_id")
    private String mDraftId;
    /**
     * Every new object, from either constructor, starts as a new mail, so replies, forwards and
     * drafts must set their kind explicitly. ORMLite stores an enum by its constant name by
     * default, so renaming a constant breaks the reading of existing rows.
     */
    @DatabaseField(columnName = "send_message_type")
    private SendMessageType mSendMessageType = SendMessageType.NEW_MAIL;

    public SendMessagePersistParamsImpl() {
    }

    /**
     * Reply, forward and draft ids, the send date and the kind are not parameters; they keep their
     * defaults until set.
     */
    public SendMessagePersistParamsImpl(String account, String from, String to, String cc, String bcc,
                                        String subject, String body) {
        mAccount = account;
        mFrom = from;
        mTo = to;
        mCc = cc;
        mBcc = bcc;
        mSubject = subject;
        mBody = body;
    }

    public long getId() {
        return mId;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getCc() {
        return mCc;
    }

    public String getBcc() {
        return mBcc;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getBody() {
        return mBody;
    }

    public long getSendDate() {
        return mSendDate;
    }

    public void setSendDate(long sendDate) {
        mSendDate = sendDate;
    }

    /** The mail this one answers; null for none. */
    public String getReplyId() {
        return mReplyId;
    }

    public void setReplyId(String replyId) {
        mReplyId = replyId;
    }

    /** The mail this one passes on (forwards, or redirects as it is); null for none. */
    public String getForwardId() {
        return mForwardId;
    }

    public void setForwardId(String forwardId) {
        mForwardId = forwardId;
    }

    /** The draft this one was written from, which goes once it is sent; null for none. */
    public String getDraftId() {
        return mDraftId;
    }

    public void setDraftId(String draftId) {
        mDraftId = draftId;
    }

    public SendMessageType getSendMessageType() {
        return mSendMessageType;
    }

    public void setSendMessageType(SendMessageType sendMessageType) {
        mSendMessageType = sendMessageType;
    }
}
