package ru.pelraro.data.contact;

/**
 * An address book contact. Only the member the data layer reads is here.
 */
public class Contact {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.contacts";
}
