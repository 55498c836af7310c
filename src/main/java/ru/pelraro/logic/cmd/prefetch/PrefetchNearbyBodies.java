/*
 * Looks up the open mail, takes up to NEARBY_COUNT mails on each side of its date in the same
 * folder, and queues their bodies with thumbnail preloading, so there are at most four loads.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the bodies of the mails next to the open one in its folder, the newer and the older ones,
 * where the user is likely to swipe.
 */
public class PrefetchNearbyBodies extends OrdinaryPrefetch {
    private static final long NEARBY_COUNT = 2;

    private final GlideParamsProvider glideParamsProvider;
    private final String mailId;

    public PrefetchNearbyBodies(Context context, MailboxContext mailboxContext, GlideParamsProvider glideParamsProvider, String mailId) {
        super(context, mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
        this.mailId = mailId;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        MailMessage mail = getDao(MailMessage.class).queryBuilder().where().eq("account", getLogin()).and().eq("_id", mailId).queryForFirst();
        // An unknown mail, or one without a date, has no neighbours, so nothing is queued.
        if (mail == null || mail.getDate() == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        // Sorting ascending with a strict greater-than picks the closest newer mails first; mails
        // with exactly the same date are not included.
        for (MailMessage message : getDao(MailMessage.class).queryBuilder().orderBy("date", true).limit(NEARBY_COUNT)
                .where().eq("account", getLogin()).and().eq("mFolder", mail.getFolderId()).and().gt("date", mail.getDate()).query()) {
            ids.add(message.getId());
        }
        for (MailMessage message : getDao(MailMessage.class).queryBuilder().orderBy("date", false).limit(NEARBY_COUNT)
                .where().eq("account", getLogin()).and().eq("mFolder", mail.getFolderId()).and().lt("date", mail.getDate()).query()) {
            // For dates 1 to 7 with the open mail at 4, the ids come out as 5, 6, 3, 2.
            ids.add(message.getId());
        }
        addBodies(ids, glideParamsProvider);
    }
}
