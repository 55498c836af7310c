/*
 * Removes every row of the shared profile table in one delete and answers the number removed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

/**
 * Deletes the shared profile data when an account leaves; the table holds only one profile, so
 * nothing is left to share.
 */
public class ClearUserProfileDataCommand extends DatabaseCommandBase<String, UserProfileData, Integer> {

    public ClearUserProfileDataCommand(Context context, String login) {
        super(context, UserProfileData.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileData, Integer> request(Dao<UserProfileData, Integer> dao) throws SQLException {
        // No where is set, so the login passed as params does not limit the delete.
        return new AsyncDbHandler.CommonResponse<>(dao.deleteBuilder().delete());
    }
}
