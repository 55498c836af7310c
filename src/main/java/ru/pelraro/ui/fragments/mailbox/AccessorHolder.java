/*
 * Implemented by the host activity to expose both accessors. Each is marked NonNull, so callers
 * skip null checks.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * The activity that runs its fragments' accesses.
 */
public interface AccessorHolder {

    @NonNull
    SimpleAccessor getSimpleAccessor();

    @NonNull
    InteractorAccessor getInteractorAccessor();
}
