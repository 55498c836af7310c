/*
 * An ORMLite table row that links an account to one entity id, with a sort token for ordering a
 * mail list.
 */
package ru.pelraro.logic.content;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A mail list's reference to one of an account's entities (for a meta thread, its folder id),
 * with the token the list is sorted by.
 */
@DatabaseTable(tableName = MailEntityReference.TABLE_NAME)
public class MailEntityReference {

    public static final String TABLE_NAME = "mail_entity_reference";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mGeneratedId;
    @DatabaseField(columnName = "account")
    private String mAccount;
    @DatabaseField(columnName = "entity_id")
    private long mEntityId;
    @DatabaseField(columnName = "sort_token")
    private String mSortToken;

    /**
     * ORMLite builds rows through this no-argument constructor and then sets the fields.
     */
    public MailEntityReference() {
    }

    public MailEntityReference(String account, long entityId, String sortToken) {
        mAccount = account;
        mEntityId = entityId;
        mSortToken = sortToken;
    }

    public Integer getGeneratedId() {
        return mGeneratedId;
    }

    public String getSortToken() {
        return mSortToken;
    }
}
