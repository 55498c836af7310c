/*
 * Takes the text after the last '@' of the profile's login, lower-cased with the root locale. It
 * returns that text when the known domain set contains it, and "other" otherwise.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Set;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * For analytics: the mail domain of an account when it is one the app knows, "other" for any
 * other domain. Gives up (abort) on an account without a login.
 */
public class UsedDomainsEvaluator {

    @Nullable
    private final Set<String> domains;
    private boolean aborted;

    public UsedDomainsEvaluator(@Nullable Set<String> domains) {
        this.domains = domains;
    }

    public String evaluate(@Nullable MailboxProfile profile) {
        String login = profile == null ? null : profile.getLogin();
        // A null profile, a null login or a login without '@' sets abort. Nothing resets it, so it
        // stays set for later calls on this instance.
        int at = login == null ? -1 : login.lastIndexOf('@');
        if (at < 0) {
            aborted = true;
            return null;
        }
        String domain = login.substring(at + 1).toLowerCase(Locale.ROOT);
        return domains != null && domains.contains(domain) ? domain : "other";
    }

    public boolean abort() {
        return aborted;
    }
}
