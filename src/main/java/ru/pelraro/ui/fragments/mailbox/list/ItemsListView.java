package ru.pelraro.ui.fragments.mailbox.list;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The screen of a folder's mail list, told when the folder (or its counters) changed.
 */
public interface ItemsListView {

    void updateFolderTitle(@Nullable MailBoxFolder folder);
}
