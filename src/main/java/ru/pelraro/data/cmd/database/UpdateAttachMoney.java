/*
 * Template for changing one column of money transfer rows. A subclass names the column in
 * getColumnName, and Params carries the transaction id and the new value. request turns the two
 * into a single UPDATE, and the number of rows that UPDATE changed becomes the response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Sets one column of the money transfer with the given transaction id; answers the number of
 * rows changed.
 */
public abstract class UpdateAttachMoney<V> extends DatabaseCommandBase<UpdateAttachMoney.Params<V>, AttachMoney, Integer> {

    public UpdateAttachMoney(Context context, Params<V> params) {
        super(context, AttachMoney.class, params);
    }

    /**
     * The column the update writes to. The value type V in Params has to fit this column.
     */
    protected abstract String getColumnName();

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(Dao<AttachMoney, Integer> dao) throws SQLException {
        UpdateBuilder<AttachMoney, Integer> update = dao.updateBuilder();
        // The value is written exactly as Params holds it, null included.
        update.updateColumnValue(getColumnName(), getParams().getValue());
        // Every row carrying this transaction id is changed, so the count is 0 when none matches.
        update.where().eq(AttachMoney.COL_NAME_TRANSACTION_ID, getParams().getTransactionId());
        return new AsyncDbHandler.CommonResponse<>(update.update());
    }

    public static class Params<V> {
        private final String transactionId;
        private final V value;

        public Params(String transactionId, V value) {
            this.transactionId = transactionId;
            this.value = value;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public V getValue() {
            return value;
        }
    }
}
