package ru.pelraro.data.cmd.database;

import android.content.Context;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Sets the app's own state of a money transfer (for example that it is to be cancelled).
 */
public class UpdateAttachMoneyInternalState extends UpdateAttachMoney<AttachMoney.State> {

    public UpdateAttachMoneyInternalState(Context context, Params<AttachMoney.State> params) {
        super(context, params);
    }

    @Override
    protected String getColumnName() {
        return AttachMoney.COL_NAME_STATE;
    }
}
