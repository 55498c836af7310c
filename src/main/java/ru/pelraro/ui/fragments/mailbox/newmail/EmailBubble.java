/*
 * Holds one address, fixed at construction, for CompoundLetterView to show.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

/**
 * One address shown as a bubble.
 */
public class EmailBubble {

    private final String email;

    public EmailBubble(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
