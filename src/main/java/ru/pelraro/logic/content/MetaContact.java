/*
 * An immutable sender contact that parse builds from a JSON object string with optional email,
 * name and phone fields.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sender's contact card that comes with a message as a JSON meta string.
 */
public class MetaContact {

    private final String email;
    private final String name;
    private final String phone;

    public MetaContact(String email, String name, String phone) {
        this.email = email;
        this.name = name;
        this.phone = phone;
    }

    /** Null when the meta string is not a JSON object. */
    @Nullable
    public static MetaContact parse(String meta) {
        try {
            JSONObject json = new JSONObject(meta);
            // Each field is read with a null default, so a missing key gives null instead of an
            // error. For example, "{}" yields a contact with all three fields null.
            return new MetaContact(json.optString("email", null), json.optString("name", null), json.optString("phone", null));
        } catch (JSONException e) {
            // Text that is not a JSON object is swallowed into a null result, so callers must
            // check what parse returns.
            return null;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
