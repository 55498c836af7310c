/*
 * Maps one row of the message label table: a label string tied to one mail message through a
 * foreign key, built empty by the ORM or with both values by code.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A label of one message.
 */
@DatabaseTable(tableName = MessageLabel.TABLE_NAME)
public class MessageLabel {

    public static final String TABLE_NAME = "message_labels";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "label")
    private String mLabel;
    /**
     * As a plain foreign field, only the message's id goes into this column, and a label read back
     * holds a message object with just that id set, since no auto refresh is asked for.
     */
    @DatabaseField(columnName = "mail_message", foreign = true)
    private MailMessage mMessage;

    public MessageLabel() {
    }

    public MessageLabel(String label, MailMessage message) {
        mLabel = label;
        mMessage = message;
    }

    public String getLabel() {
        return mLabel;
    }
}
