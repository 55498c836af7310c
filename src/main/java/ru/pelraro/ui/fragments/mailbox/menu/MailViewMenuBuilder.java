/*
 * Maps a letter's folder, content and UI flags to a Resolution with one boolean per toolbar item
 * id. Paired items such as spam/unspam and mute/unmute always get opposite values, so exactly one
 * of each pair is visible. Items that need content are hidden while content is null, because each
 * `loaded &&` check stops before content is touched. The unsubscribe rule lives in
 * UnsubscribeAction so it can also be checked on its own.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;

import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * Works out which actions the mail view's menu offers for the shown letter: spam or not spam by
 * its folder, archive outside the archive, unsubscribe for newsletters, mute or unmute as the
 * address block is open, the reminder while none is set, translation of a plain (non-AMP) body.
 */
public class MailViewMenuBuilder {

    /**
     * Unsubscribing is offered for a loaded newsletter outside the spam and trash folders.
     */
    public static class UnsubscribeAction {

        private final Context context;

        public UnsubscribeAction(Context context) {
            this.context = context;
        }

        /**
         * A null header or null content gives false. A newsletter in trash gives false, as does an
         * inbox letter whose content has not loaded.
         */
        public boolean isAvailable(@Nullable HeaderInfo header, @Nullable MailMessageContent content) {
            return header != null && content != null && content.isNewsletter()
                    && header.getFolderId() != MailBoxFolder.FOLDER_ID_SPAM && !FolderMatcher.isTrash(header.getFolderId());
        }
    }

    private final Context context;

    public MailViewMenuBuilder(Context context) {
        this.context = context;
    }

    public Resolution build(HeaderInfo header, @Nullable MailMessageContent content, boolean addressesExpanded,
            boolean reminderSet, boolean darkTheme, boolean translated) {
        long folderId = header.getFolderId();
        boolean inSpam = folderId == MailBoxFolder.FOLDER_ID_SPAM;
        boolean loaded = content != null;
        Map<Integer, Boolean> items = new HashMap<>();
        items.put(R.id.toolbar_mailview_action_spam, !inSpam);
        items.put(R.id.toolbar_mailview_action_unspam, inSpam);
        items.put(R.id.toolbar_mailview_action_archive, folderId != MailBoxFolder.FOLDER_ID_ARCHIVE);
        items.put(R.id.toolbar_mailview_action_unsubscribe, new UnsubscribeAction(context).isAvailable(header, content));
        items.put(R.id.toolbar_mailview_action_mute, addressesExpanded);
        items.put(R.id.toolbar_mailview_action_unmute, !addressesExpanded);
        items.put(R.id.toolbar_mailview_action_remind, !reminderSet);
        // The dark-mode toggle is listed as visible only while darkTheme is true.
        items.put(R.id.toolbar_mailview_action_toggle_dark_mode, darkTheme);
        // A null or empty AMP body counts as plain. A loaded plain letter with translated false
        // shows the item; once translated is true it is hidden.
        items.put(R.id.toolbar_mailview_action_translate_letter, loaded && !translated
                && (content.getAmpBody() == null || content.getAmpBody().isEmpty()));
        // With an attachment count of zero, all three attachment actions are hidden, since they
        // share this condition.
        items.put(R.id.toolbar_mailview_action_save_all_attachments, loaded && content.getAttachCount() > 0);
        items.put(R.id.toolbar_mailview_action_share_all_attachments, loaded && content.getAttachCount() > 0);
        items.put(R.id.toolbar_mailview_action_save_to_cloud, loaded && content.getAttachCount() > 0);
        return new Resolution(items);
    }
}
