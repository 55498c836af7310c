/*
 * Database command over the UserProfileData DAO whose request empties the table and then inserts
 * the given data.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

/**
 * Keeps the given profile data as the one shared profile, in place of any stored before.
 */
public class InsertUserProfileDataCommand extends DatabaseCommandBase<UserProfileData, UserProfileData, Integer> {

    public InsertUserProfileDataCommand(Context context, UserProfileData data) {
        super(context, UserProfileData.class, data);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileData, Integer> request(Dao<UserProfileData, Integer> dao) throws SQLException {
        // The delete builder has no where clause, so every stored row is removed before the
        // insert.
        dao.deleteBuilder().delete();
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}
