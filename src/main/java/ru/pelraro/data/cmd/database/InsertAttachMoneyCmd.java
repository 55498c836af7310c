/*
 * Database command whose parameter is the row to insert; request creates it through the
 * AttachMoney DAO supplied by the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Stores a money transfer attached to a message.
 */
public class InsertAttachMoneyCmd extends DatabaseCommandBase<AttachMoney, AttachMoney, Integer> {

    public InsertAttachMoneyCmd(Context context, AttachMoney attach) {
        super(context, AttachMoney.class, attach);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(Dao<AttachMoney, Integer> dao) throws SQLException {
        // The response carries the entity that was passed in and the count that dao.create
        // returns, which is one for a single inserted row.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}
