/*
 * Builds LoadRealFoldersEvent instances through the fragment's accessor, so the accessor decides
 * whether to create a new event and supplies the receiver it is built for.
 */
package ru.pelraro.logic.event;

import java.io.Serializable;

import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

public class EventFactoryImpl implements EventFactory {

    /**
     * The extra argument is accepted to fit the factory signature but is not used.
     */
    private static LoadRealFoldersEvent createLoadRealFoldersEvent(String folderOwner, AbstractAccessDialogFragment fragment, Serializable extra){
        return new LoadRealFoldersEvent(fragment, folderOwner);
    }

    @Override
    public <T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver> LoadRealFoldersEvent<T> createEvent(T fragment, String folderOwner) {
        // The event is built for the receiver that obtain passes in, not for the fragment captured
        // here, while folderOwner is captured from this call.
        return fragment.getAccessor().obtain(fragment, LoadRealFoldersEvent.class, null, (receiver, extra) ->
                createLoadRealFoldersEvent(folderOwner, receiver, extra));
    }
}
