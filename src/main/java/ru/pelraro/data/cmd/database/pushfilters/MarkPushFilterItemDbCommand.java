/*
 * Sets one push filter item's state and logs the change as an ITEM_CLICK action. That action table
 * is where LoadFiltersDbCommand reads the last action id from.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushFilterAction;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

/**
 * Sets the state of one filter item and records the change with the state the item had.
 */
public class MarkPushFilterItemDbCommand extends MarkPushFilterDbCommand<PushFilterEntity> {

    public MarkPushFilterItemDbCommand(Context context, Param param) {
        super(context, PushFilterEntity.class, param);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Long> request(Dao<PushFilterEntity, Long> dao) throws SQLException {
        PushFilterEntity item = dao.queryForId(getParams().getFilter().getId());
        // An unknown item id changes nothing and records no action. The response carries only a
        // count of 0.
        if (item == null) {
            return new AsyncDbHandler.CommonResponse<>(0);
        }
        // The action is written before setState runs, so it records the state the item had before
        // this change.
        obtainDao(PushFilterActionEntity.class, Long.class)
                .create(new PushFilterActionEntity(item.getItemId(), PushFilterAction.Type.ITEM_CLICK, item.getState()));
        item.setState(getParams().getTargetState());
        // The response carries the changed item and the number of rows updated.
        return new AsyncDbHandler.CommonResponse<>(item, dao.update(item));
    }
}
