/*
 * Receives the two quick actions on a meta thread row, each with that row's meta thread.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import ru.pelraro.data.entities.MetaThread;

/**
 * The quick actions under a meta thread row.
 */
public interface MetaThreadActionListener {

    void onMarkRead(MetaThread metaThread);

    void onRemove(MetaThread metaThread);
}
