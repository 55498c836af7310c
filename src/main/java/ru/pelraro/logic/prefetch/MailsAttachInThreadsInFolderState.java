/*
 * Reuses the one-thread attachment state with a null thread id, so its prefetch, checks and
 * transitions are those of MailsAttachmentsInThreadState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Last step of thread mode for a folder: the attachments of the mails of its newest threads (those
 * of no one thread).
 */
public class MailsAttachInThreadsInFolderState extends MailsAttachmentsInThreadState {

    public MailsAttachInThreadsInFolderState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(stateContainer, commonDataManager, mailboxContext, null);
    }
}
