/*
 * An ORMLite entity with one row per pair of account and address; the generated id is local only,
 * and the two string columns hold the data.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Another address the account can send from.
 */
@DatabaseTable(tableName = Alias.TABLE_NAME)
public class Alias implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "alias";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_EMAIL = "email";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    /**
     * uniqueCombo on account and email together lets the same address appear under different
     * accounts, but only once per account.
     */
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String mAccount;
    @DatabaseField(columnName = COL_NAME_EMAIL, uniqueCombo = true)
    private String mEmail;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public Alias() {
    }

    public Alias(String account, String email) {
        mAccount = account;
        mEmail = email;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getEmail() {
        return mEmail;
    }
}
