/*
 * The callback contract between a mail list and its host. With the two layout defaults, a host
 * that overrides neither gets a list at offset 0 with no overlay; SearchActivity relies on this.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The activity hosting a mail list: it navigates, lays the list out under its header and opens
 * the mails chosen in the list.
 */
public interface MailsFragmentListener {

    void navigateUp();

    /** Whether a header overlays the top of the list: none does, the list stands below the toolbar. */
    default boolean hasOverlay() {
        return false;
    }

    /** The height of the header the list starts under. */
    default int getHeaderOffset() {
        return 0;
    }

    void openMessage(MailViewFragment.GetMessageEvent event);

    void closeSearch();
}
