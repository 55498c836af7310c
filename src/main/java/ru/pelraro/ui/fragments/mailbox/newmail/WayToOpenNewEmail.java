/*
 * Kept in the arguments; its name is the value analytics records when the mail is sent.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

/**
 * How the user came to the compose screen.
 */
public enum WayToOpenNewEmail {
    OTHER, REPLY
}
