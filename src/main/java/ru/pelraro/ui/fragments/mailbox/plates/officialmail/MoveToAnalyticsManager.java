/*
 * Keeps the sender of the mail whose move began in a static field until logMoveTo sends it with
 * the chosen folder id and then clears it. The two calls must come in that order. Logging without
 * an earlier track, or after a track with null content, sends an empty sender.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.utils.Locator;

/**
 * Counts where mails are moved to: the move of the mail shown is remembered when it starts and
 * logged with its folder when the folder was picked.
 */
public class MoveToAnalyticsManager {
    private static String movedFrom;

    public static void trackMoveTo(MailMessageContent content) {
        movedFrom = content != null ? content.getFrom() : null;
    }

    public static void logMoveTo(Context context, long folderId) {
        Map<String, String> params = new HashMap<>();
        params.put("folder", String.valueOf(folderId));
        params.put("from", movedFrom != null ? movedFrom : "");
        Locator.locate(context, EventLogger.class).logEvent("MailView_MoveTo", params);
        movedFrom = null;
    }
}
