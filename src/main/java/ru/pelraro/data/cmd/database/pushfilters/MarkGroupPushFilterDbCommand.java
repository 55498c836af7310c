/*
 * Upserts the group push filter of the filter's type: it updates the existing row first and
 * inserts a new row only when the update changed none.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

/**
 * Sets the state of the group filter of the filter's type, making its row when there is none.
 */
public class MarkGroupPushFilterDbCommand extends MarkPushFilterDbCommand<PushGroupFilterEntity> {

    public MarkGroupPushFilterDbCommand(Context context, Param param) {
        super(context, PushGroupFilterEntity.class, param);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushGroupFilterEntity, Long> request(Dao<PushGroupFilterEntity, Long> dao) throws SQLException {
        UpdateBuilder<PushGroupFilterEntity, Long> update = dao.updateBuilder();
        update.updateColumnValue(PushGroupFilterEntity.COL_NAME_STATE, getParams().getTargetState());
        // The match is by filter type, so the update covers every group row of that type.
        update.where().eq(PushGroupFilterEntity.COL_NAME_ITEM_TYPE, getParams().getFilter().getFilterType());
        int count = update.update();
        // A count of 0 means no row of this type exists yet. The row is then created with the
        // target state, and the count becomes create's. For example, a type with no row gives 0
        // from update and then 1 from create.
        if (count == 0) {
            count = dao.create(new PushGroupFilterEntity(getParams().getFilter().getFilterType(), getParams().getTargetState()));
        }
        return new AsyncDbHandler.CommonResponse<>(count);
    }
}
