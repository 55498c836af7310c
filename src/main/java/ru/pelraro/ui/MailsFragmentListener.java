package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The activity hosting a mail list: it navigates, lays the list out under its header and opens
 * the mails chosen in the list.
 */
public interface MailsFragmentListener {

    void navigateUp();

    /** Whether a header overlays the top of the list. */
    boolean hasOverlay();

    /** The height of the header the list starts under. */
    int getHeaderOffset();

    void openMessage(MailViewFragment.GetMessageEvent event);

    void closeSearch();
}
