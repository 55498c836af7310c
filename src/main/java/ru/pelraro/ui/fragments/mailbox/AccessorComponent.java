/*
 * Contract through which a screen runs access events and registers, detaches or clears
 * detachables, and through which it handles intents.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;

import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.logic.content.SingleDetach;

/**
 * A screen's access events and other detachables, run through the activity's accessor.
 */
public interface AccessorComponent {

    void execute(BaseAccessEvent event);

    /**
     * A detachable is registered together with its SingleDetach.
     */
    void addDetachable(Detachable detachable, SingleDetach singleDetach);

    void detach(Detachable detachable);

    /**
     * @deprecated detach it instead; a removed detachable is not attached again
     */
    @Deprecated
    void unregisterDetachable(Detachable detachable);

    /**
     * Clears every registered detachable at once, for example when the screen is torn down.
     */
    void removeAll();

    /**
     * The given factory builds the transition detachables the intent calls for.
     */
    void handleIntent(Intent intent, TransitionDetachableFactory detachableFactory);
}
