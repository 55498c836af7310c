/*
 * Holds a suggested sender's name and email. It exposes a lowercased name-plus-email string for
 * matching, and the bare email as its text.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.text.TextUtils;

/**
 * A sender the search suggests; picking it searches the letters from its address.
 */
public class PeopleSearchSuggestion {

    private final String name;
    private final String email;

    public PeopleSearchSuggestion(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Name and address in lower case, matched against the lowercased typed prefix.
     */
    public String getSearchString() {
        return (TextUtils.isEmpty(name) ? email : name + " " + email).toLowerCase();
    }

    /**
     * The text the search field gets when the suggestion is picked.
     */
    @Override
    public String toString() {
        return email;
    }
}
