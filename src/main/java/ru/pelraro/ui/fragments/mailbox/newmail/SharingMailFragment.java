/*
 * Compose form filled from another app's share, built like the plain filled form, with the opening
 * way passed through to analytics.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * The compose form filled from what another app shared.
 */
public class SharingMailFragment extends NewMailFragment {

    public static SharingMailFragment newInstance(NewMailParameters parameters, WayToOpenNewEmail way, MailAppAnalytics analytics) {
        return create(new SharingMailFragment(), parameters, way, analytics);
    }
}
