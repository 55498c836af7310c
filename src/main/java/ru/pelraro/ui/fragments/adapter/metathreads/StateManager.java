/*
 * Changes a meta thread's selection. MetaThreadViewType calls it on a long click with the opposite
 * of the row's current state.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;

/**
 * Selects a meta thread of the list when its row is tapped in selection mode.
 */
public interface StateManager {

    /**
     * The selected argument is the new state, not a toggle request.
     */
    void setMetaThreadSelected(MetaThread item, boolean selected, OnMailItemSelectedListener.SelectionChangedReason reason);
}
