/*
 * Callbacks from a mail view page to the screen hosting it. Every String argument is a mail
 * message id, and getTopOffset is told whether an action mode is running.
 */
package ru.pelraro.ui.readmail;

/**
 * The read screen hosting mail view pages, told what the pages do.
 */
public interface MailViewListener {

    int getTopOffset(boolean actionModeIsRunning);

    boolean isCurrentMessage(String mailMessageId);

    void onMailViewResumed();

    void onMessageLoadFailed(String mailMessageId);

    void onMessageOpened(String mailMessageId);

    void onOptionsMenuPrepared();

    void onProtectedMessageShown(String mailMessageId);
}
