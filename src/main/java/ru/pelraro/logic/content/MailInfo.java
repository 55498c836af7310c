/*
 * Holds the sender's email and name and the string resource of the action the footer card offers;
 * all three are fixed at construction and read back through plain getters.
 */
package ru.pelraro.logic.content;

import androidx.annotation.StringRes;

/**
 * What the footer card under a message shows: the sender and the action offered for it.
 */
public class MailInfo {

    private final String email;
    private final String name;
    /**
     * This is an Android string resource id, not text, so it has to be resolved against resources
     * before it is shown.
     */
    @StringRes
    private final int actionRes;

    public MailInfo(String email, String name, @StringRes int actionRes) {
        this.email = email;
        this.name = name;
        this.actionRes = actionRes;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getActionRes() {
        return actionRes;
    }
}
