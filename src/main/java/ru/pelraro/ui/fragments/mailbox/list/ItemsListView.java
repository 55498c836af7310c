/*
 * This is the contract a folder's list screen implements. Only the title update is required; the
 * ad and decoration hooks default to doing nothing, so implementers override just the ones they
 * use.
 */
package ru.pelraro.ui.fragments.mailbox.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The screen of a folder's mail list, told when the folder (or its counters) changed.
 */
public interface ItemsListView {

    void updateFolderTitle(@Nullable MailBoxFolder folder);

    /** The list wants ads for its folder; lists that show none ignore it. */
    default void onAdsLoadRequested(@NonNull AdsLoadCause adsLoadCause) {
    }

    /** The shown ads go away until they load again. */
    default void reloadAds() {
    }

    /** The list's decorations are laid out anew. */
    default void refreshItemDecorations() {
    }
}
