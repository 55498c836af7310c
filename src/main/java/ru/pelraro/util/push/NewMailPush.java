/*
 * ORMLite entity for the new_mail_push table: the push id is the primary key, and the id of the
 * profile it belongs to may not be null.
 */
package ru.pelraro.util.push;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A push telling of a new mail in one account, kept until it is handled.
 */
@DatabaseTable(tableName = NewMailPush.TABLE_NAME)
public class NewMailPush {

    public static final String TABLE_NAME = "new_mail_push";
    public static final String COL_NAME_ID = "id";
    public static final String COL_NAME_PROFILE_ID = "profile_id";

    @DatabaseField(columnName = COL_NAME_ID, id = true)
    private String id;

    @DatabaseField(columnName = COL_NAME_PROFILE_ID, canBeNull = false)
    private String profileId;

    /**
     * No-argument constructor for ORMLite, which creates rows by reflection and then sets the
     * fields.
     */
    NewMailPush() {
    }

    public NewMailPush(String id, String profileId) {
        this.id = id;
        this.profileId = profileId;
    }

    public String getId() {
        return id;
    }

    public String getProfileId() {
        return profileId;
    }
}
