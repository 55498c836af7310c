/*
 * Compose form built from given parameters and an opening way, both stored in the arguments; how
 * the form fills and sends is left as the base class does it.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * The compose form opened with ready parameters.
 */
public class FilledMailFragment extends NewMailFragment {

    public static FilledMailFragment newInstance(NewMailParameters parameters, WayToOpenNewEmail way, MailAppAnalytics analytics) {
        return create(new FilledMailFragment(), parameters, way, analytics);
    }
}
