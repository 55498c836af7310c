/*
 * An ORMLite entity with one row per muted sender address per account; it stores only that pair
 * and a local generated id.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sender whose mail raises no notification on the account: the sender is muted.
 */
@DatabaseTable(tableName = LocalNotificationFilter.TABLE_NAME)
public class LocalNotificationFilter {

    public static final String TABLE_NAME = "local_notification_filter";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_ADDRESS = "address";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String mAccount;
    /**
     * Account and address are unique together, so muting the same sender twice on one account
     * cannot add a second row.
     */
    @DatabaseField(columnName = COL_NAME_ADDRESS, uniqueCombo = true)
    private String mAddress;

    public LocalNotificationFilter() {
    }

    public LocalNotificationFilter(String account, String address) {
        mAccount = account;
        mAddress = address;
    }

    /**
     * Null on an object built with a constructor here, until ORMLite stores it and sets the
     * generated id.
     */
    public Integer getId() {
        return mId;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getAddress() {
        return mAddress;
    }
}
