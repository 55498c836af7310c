package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Loads how a thread of the current account shows in one folder, and loads it again whenever
 * thread representations change; null where the thread has none in that folder.
 */
public class LoadRepresentationUseCase implements UseCase<LoadRepresentationUseCase.Listener> {

    public interface Listener {
        void onRepresentationLoaded(@Nullable MailThreadRepresentation representation);
    }

    private final DataManager dataManager;
    private final ObservableContent observableContent;
    private final UseCaseAccessor accessor;
    private final long folderId;
    private final String threadId;
    private final ContentObserver observer = new ContentObserver(MailUriMapper.CONTENT_TYPE + "mail_thread_representation") {
        @Override
        public void onChanged() {
            load();
        }
    };
    private DataManager.Callback<Listener> callback;

    public LoadRepresentationUseCase(DataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor,
                                     long folderId, String threadId) {
        this.dataManager = dataManager;
        this.observableContent = observableContent;
        this.accessor = accessor;
        this.folderId = folderId;
        this.threadId = threadId;
    }

    @Override
    public void start(DataManager.Callback<Listener> callback) {
        this.callback = callback;
        observableContent.observe(observer);
        load();
    }

    @Override
    public void release() {
        observableContent.release(observer);
        callback = null;
    }

    private void load() {
        final DataManager.Callback<Listener> current = callback;
        final MailboxProfile profile = dataManager.getMailboxContext().getProfile();
        if (current == null || profile == null) {
            return;
        }
        accessor.access(holder -> dataManager.loadThreadRepresentations(profile.getLogin(), threadId,
                call -> call.call(new DataManager.LoadThreadRepresentationsListener() {
                    @Override
                    public void onRepresentationsLoaded(List<MailThreadRepresentation> representations) {
                        MailThreadRepresentation found = null;
                        for (MailThreadRepresentation representation : representations) {
                            if (representation.getFolderId() == folderId) {
                                found = representation;
                            }
                        }
                        final MailThreadRepresentation result = found;
                        current.handle(listener -> listener.onRepresentationLoaded(result));
                    }

                    @Override
                    public void onError() {
                    }
                })));
    }
}
