/*
 * Shared base for the commands that switch a push filter. Param carries the filter and the wanted
 * state. Each subclass picks the table and the row it touches, with Long ids.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilter;

/**
 * Switches a push filter on or off in its table.
 */
public abstract class MarkPushFilterDbCommand<T> extends DatabaseCommandBase<MarkPushFilterDbCommand.Param, T, Long> {

    public MarkPushFilterDbCommand(Context context, Class<T> tClass, Param param) {
        super(context, tClass, param);
    }

    public static class Param {
        private final PushFilter filter;
        /**
         * The state the filter is to have after the command runs.
         */
        private final boolean targetState;

        public Param(PushFilter filter, boolean targetState) {
            this.filter = filter;
            this.targetState = targetState;
        }

        public PushFilter getFilter() {
            return filter;
        }

        public boolean getTargetState() {
            return targetState;
        }
    }
}
