/*
 * Sends push filter changes through the data manager of ActionBuilderImpl, marking a single filter
 * or a whole group on or off.
 */
package ru.pelraro.logic.pushfilters;

import android.content.Context;

import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class PushFilterEditor extends ActionBuilderImpl<PushFilterEditor> {

    public void markGroup(final PushFilter groupPushFilter, boolean state) {
        // Groups with a negative id are ignored, so no change is sent for them.
        if (groupPushFilter.getId() >= 0) {
            getDataManager().markPushFilterGroup(groupPushFilter, state);
        }
    }

    public PushFilterEditor(Context context, CommonDataManager dataManager) {
        super(context, dataManager);
    }

    public FilterAccessor getAccessor() {
        // Returns a new default accessor with every group disabled, not loaded data.
        return new FilterAccessor();
    }

    public void mark(final PushFilter pushFilter, boolean state) {
        getDataManager().markPushFilterItem(pushFilter, state);
    }
}
