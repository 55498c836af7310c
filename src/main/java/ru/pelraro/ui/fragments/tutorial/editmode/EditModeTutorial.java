/*
 * Only a holder for the callback interface, which AvatarEditModeTutorialListener calls once per
 * lifted finger; the private constructor prevents instances.
 */
package ru.pelraro.ui.fragments.tutorial.editmode;

/**
 * The tutorial that shows how a tap on an avatar selects a mail.
 */
public final class EditModeTutorial {

    private EditModeTutorial() {
    }

    /** What the tutorial screen reports back to the list that shows it. */
    public interface TutorialHandler {

        /** The user tapped the highlighted avatar: the mail gets selected. */
        void onAvatarClicked();

        /** The user tapped elsewhere: the tutorial goes away. */
        void onTutorialDismissed();
    }
}
