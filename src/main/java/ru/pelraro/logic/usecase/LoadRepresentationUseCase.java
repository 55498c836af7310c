/*
 * Observes thread representations. Each load asks the data manager for every representation of the
 * thread, picks the one whose folder id matches, and hands it, or null, to the listener.
 */
package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Loads how a thread of the current account shows in one folder, and loads it again whenever
 * thread representations change; null where the thread has none in that folder.
 */
public class LoadRepresentationUseCase extends ObservingUseCase<LoadRepresentationUseCase.Listener> {

    public interface Listener {
        void onRepresentationLoaded(@Nullable MailThreadRepresentation representation);
    }

    private final DataManager dataManager;
    private final long folderId;
    private final String threadId;

    public LoadRepresentationUseCase(DataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor,
                                     long folderId, String threadId) {
        super(observableContent, accessor, "mail_thread_representation");
        this.dataManager = dataManager;
        this.folderId = folderId;
        this.threadId = threadId;
    }

    @Override
    protected void load(UseCaseAccessor accessor, DataManager.Callback<Listener> current) {
        // The profile is read on each load from the data manager's mailbox context, not kept from
        // construction.
        final MailboxProfile profile = dataManager.getMailboxContext().getProfile();
        // Without a profile nothing is loaded, and the listener is not told, not even with null.
        if (profile == null) {
            return;
        }
        accessor.access(holder -> dataManager.loadThreadRepresentations(profile.getLogin(), threadId,
                call -> call.call(new DataManager.LoadThreadRepresentationsListener() {
                    @Override
                    public void onRepresentationsLoaded(List<MailThreadRepresentation> representations) {
                        MailThreadRepresentation found = null;
                        // The whole list is scanned with no break, so if two rows share the folder
                        // the last one wins.
                        for (MailThreadRepresentation representation : representations) {
                            if (representation.getFolderId() == folderId) {
                                found = representation;
                            }
                        }
                        // found is reassigned in the loop, so it is copied into a final local for
                        // the lambda to capture.
                        final MailThreadRepresentation result = found;
                        current.handle(listener -> listener.onRepresentationLoaded(result));
                    }

                    @Override
                    public void onError() {
                    }
                })));
    }
}
