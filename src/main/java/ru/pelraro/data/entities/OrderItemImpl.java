/*
 * Maps a stored order row that links an account to a thread by the thread's generated id; with no
 * setters and an empty constructor only, its fields are set only when the ORM reads a row.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An order found in a thread of the account, kept under the thread's generated id.
 */
@DatabaseTable(tableName = OrderItemImpl.TABLE_NAME)
public class OrderItemImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "order_item";
    /**
     * The column names are public so queries can filter by account and by thread generated id
     * without repeating the strings.
     */
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_THREAD_GENERATED_ID = "thread_generated_id";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String mAccount;
    @DatabaseField(columnName = COL_NAME_THREAD_GENERATED_ID)
    private Integer mThreadGeneratedId;

    public OrderItemImpl() {
    }

    public Integer getId() {
        return mId;
    }

    public String getAccount() {
        return mAccount;
    }

    public Integer getThreadGeneratedId() {
        return mThreadGeneratedId;
    }
}
