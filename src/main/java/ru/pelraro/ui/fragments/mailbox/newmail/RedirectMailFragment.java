package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * The mail passed on to new recipients under its own subject.
 */
public class RedirectMailFragment extends NewMailFragment {

    public static RedirectMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new RedirectMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }
}
