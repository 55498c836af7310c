package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * A draft taken up again: its subject is kept.
 */
public class DraftMailFragment extends NewMailFragment {

    public static DraftMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new DraftMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }
}
