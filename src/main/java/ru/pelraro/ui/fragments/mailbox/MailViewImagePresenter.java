/*
 * Image handling of the mail view: it loads images or holds them back, shows them on demand,
 * follows the lifecycle, and saves and restores the shown flag.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Decides whether a message's images load at once or wait behind the "show images" button.
 */
public interface MailViewImagePresenter {

    void loadImages();

    void showImages();

    void onResume();

    void onDestroy();

    MailViewImagePresenterImpl.State saveState();

    void restoreState(MailViewImagePresenterImpl.State state);
}
