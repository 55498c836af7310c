/*
 * Chooses DataManager's single-message or thread request by whether a thread id is given, and
 * adapts DataManager's callback to the listener. The message id and the "to" address come from the
 * container the load returns. Results without info are dropped, so the listener hears only about
 * replies that loaded.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.DataManager;

/**
 * Loads the smart replies for a message (or for a thread) and hands them to the listener; the
 * replies are sent from the address the message was sent to.
 */
public class FastReplyPresenter {

    public interface SmartReplyLoadedListener {
        void onSmartRepliesLoaded(String msgId, SmartReplyInfo smartReplyInfo, String sender);

        boolean isSmartReplyEnabled();
    }

    private final DataManager dataManager;
    private final SmartReplyLoadedListener listener;

    public FastReplyPresenter(DataManager dataManager, SmartReplyLoadedListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    /**
     * A null threadId means a single message; any non-null id, even an empty one, takes the thread
     * request.
     */
    public void loadSmartReplies(ReplyContainer container, @Nullable String threadId) {
        DataManager.SmartReplyListener replyListener = (loaded, info) -> {
            if (info != null) {
                // The reply data's "to" address is passed as the sender argument.
                listener.onSmartRepliesLoaded(loaded.getMailMessageId(), info, loaded.getReplyData().getTo());
            }
        };
        if (threadId == null) {
            dataManager.loadSmartReply(container, replyListener);
        } else {
            dataManager.loadThreadSmartReply(container, threadId, replyListener);
        }
    }
}
