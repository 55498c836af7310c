/*
 * Goes through the displayed items and picks each trusted MailItem whose id, as a string, is among
 * the moved ids. For each one it reports a single event, chosen by the destination folder. Moves
 * to any other folder report nothing.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import java.util.List;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;

/**
 * Reports trusted mails moved from the list into the archive, the trash or spam.
 */
public class TrustedMailsAnalyticsDelegate {

    private final Context context;

    public TrustedMailsAnalyticsDelegate(Context context) {
        this.context = context;
    }

    /**
     * Item ids are turned into strings with String.valueOf before matching, so id 42 matches "42".
     * contains() scans the moved list once per item.
     */
    public void onMailsMoved(List<? extends MailListItem<?>> displayedItems, List<String> movedMailIds, long folderId) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(context);
        for (MailListItem<?> item : displayedItems) {
            String id = String.valueOf(item.getId());
            if (!(item instanceof MailItem) || !((MailItem<?>) item).isTrustedMail() || !movedMailIds.contains(id)) {
                continue;
            }
            // Folders are compared by id, and every event is sent with false as its first
            // argument.
            if (folderId == MailBoxFolder.FOLDER_ID_ARCHIVE) {
                analytics.onTrustedMailClickArchive(false, id);
            } else if (folderId == MailBoxFolder.FOLDER_ID_TRASH) {
                analytics.onTrustedMailClickDelete(false, id);
            } else if (folderId == MailBoxFolder.FOLDER_ID_SPAM) {
                analytics.onTrustedMailClickSpam(false, id);
            }
        }
    }
}
