package ru.pelraro.logic.event;

import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

/**
 * Makes the access events of the dialogs, taking up the one already running for the dialog.
 */
public interface EventFactory {

    <T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver> LoadRealFoldersEvent<T> createEvent(T fragment, String folderOwner);
}
