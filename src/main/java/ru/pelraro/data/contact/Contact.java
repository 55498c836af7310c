/*
 * An immutable contact record with an id, a display name and an email, plus a mutable selection
 * flag that callers can toggle.
 */
package ru.pelraro.data.contact;

/**
 * An address book contact: its address and its name.
 */
public class Contact {

    /**
     * The MIME type under which contacts content is reported.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.contacts";

    private final long id;
    private final String displayName;
    private final String email;
    /**
     * Starts false and is the only field that can change after construction.
     */
    private boolean selected;

    public Contact(long id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The address the contact is reached at.
     */
    public String getConnectData() {
        // Always returns the email, so getConnectData() and getEmail() give the same value.
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
