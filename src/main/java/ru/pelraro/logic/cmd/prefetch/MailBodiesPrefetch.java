/*
 * The ids are queued in the constructor, so the list is fixed then and no database selection
 * happens when the group runs.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.List;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the bodies of the given mails.
 */
public class MailBodiesPrefetch extends OrdinaryPrefetch {

    public MailBodiesPrefetch(Context context, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext, List<String> mailIds) {
        super(context, mailboxContext);
        addBodies(mailIds, glideParamsProvider);
    }
}
