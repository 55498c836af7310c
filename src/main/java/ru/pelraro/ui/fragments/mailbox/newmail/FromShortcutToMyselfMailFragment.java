/*
 * Builds its parameters by running an empty intent through the mail-to-myself processor, so
 * everything the form starts with comes from that processor; analytics are taken from the app's
 * dependencies.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.content.Intent;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.impl.IntentProcessorFactory;

/**
 * A mail to the user, started from the launcher shortcut with nothing filled in but the address.
 */
public class FromShortcutToMyselfMailFragment extends NewMailFragment {

    public static FromShortcutToMyselfMailFragment newInstance(Context context) {
        return create(new FromShortcutToMyselfMailFragment(),
                IntentProcessorFactory.createMailToMyselfProcessor(context).process(new Intent()),
                WayToOpenNewEmail.OTHER, MailAppDependencies.analytics(context));
    }
}
