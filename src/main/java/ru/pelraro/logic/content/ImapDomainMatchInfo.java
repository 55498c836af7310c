/*
 * A serializable mail domain of a provider, plus a helper that takes the domain out of an address.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * A mail domain that a provider serves.
 */
public class ImapDomainMatchInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String domain;

    public ImapDomainMatchInfo(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * The part of an address after its last '@', lower-cased; the whole text when it has none.
     */
    public static String getDomain(String email) {
        return email.substring(email.lastIndexOf('@') + 1).toLowerCase();
    }
}
