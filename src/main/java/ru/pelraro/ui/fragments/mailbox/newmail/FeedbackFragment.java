/*
 * Opens the compose form with no parameters and no analytics, so it starts empty.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

/**
 * A blank compose form for feedback.
 */
public class FeedbackFragment extends NewMailFragment {

    public static FeedbackFragment newInstance() {
        return create(new FeedbackFragment(), null, WayToOpenNewEmail.OTHER, null);
    }
}
