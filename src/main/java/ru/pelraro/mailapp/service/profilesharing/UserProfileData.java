/*
 * An ORMLite row holding the user's profile: each field maps to a column of user_profile_data, and
 * the annotation reuses TABLE_NAME so the schema and any query name one table. Values come only
 * from the constructor and are read through getters.
 */
package ru.pelraro.mailapp.service.profilesharing;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's profile as the server gives it, kept to be shared with the portal's other apps.
 */
@DatabaseTable(tableName = UserProfileData.TABLE_NAME)
public class UserProfileData {

    public static final String TABLE_NAME = "user_profile_data";

    /**
     * generatedId makes the database assign the key on insert, so an object built with the values
     * constructor carries a null id until it is stored.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "first_name")
    private String mFirstName;
    @DatabaseField(columnName = "last_name")
    private String mLastName;
    @DatabaseField(columnName = "nickname")
    private String mNickname;
    @DatabaseField(columnName = "avatar_url")
    private String mAvatarUrl;
    /**
     * Birthday and gender are kept as the strings given, with no parsing or check.
     */
    @DatabaseField(columnName = "birthday")
    private String mBirthday;
    @DatabaseField(columnName = "gender")
    private String mGender;

    /**
     * ORMLite builds the objects it reads through this no-argument constructor and fills the
     * fields by reflection.
     */
    public UserProfileData() {
    }

    public UserProfileData(String firstName, String lastName, String nickname, String avatarUrl, String birthday, String gender) {
        mFirstName = firstName;
        mLastName = lastName;
        mNickname = nickname;
        mAvatarUrl = avatarUrl;
        mBirthday = birthday;
        mGender = gender;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getGender() {
        return mGender;
    }
}
