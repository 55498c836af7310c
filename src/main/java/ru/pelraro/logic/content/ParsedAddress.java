/*
 * Parses an address header once, in the constructor, into a display name and an email, keeping
 * only the first address. Parsing is lenient: a header the parser rejects is kept whole as the
 * email. A null or blank header leaves both fields null.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * The first address of an address header, split into the person's name and the email.
 */
public class ParsedAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String email;

    public ParsedAddress(String header) {
        String parsedName = null;
        String parsedEmail = null;
        if (header != null && !header.trim().isEmpty()) {
            try {
                // Passing false turns off strict parsing, so more malformed headers are accepted.
                // A header listing two addresses keeps only the first.
                InternetAddress[] addresses = InternetAddress.parseHeader(header, false);
                if (addresses.length > 0) {
                    parsedName = addresses[0].getPersonal();
                    parsedEmail = addresses[0].getAddress();
                }
            } catch (AddressException e) {
                // Unparseable input is not lost: the trimmed header becomes the email and, through
                // the fallback below, the name as well.
                parsedEmail = header.trim();
            }
        }
        this.email = parsedEmail;
        // An empty personal part also falls back to the email, so the name is null only when the
        // email is null.
        this.name = parsedName != null && !parsedName.isEmpty() ? parsedName : parsedEmail;
    }

    /**
     * The person's name, or the email when the header gives no name.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "ParsedAddress{name='" + name + "', email='" + email + "'}";
    }
}
