/*
 * Collector fed through configure with items read newest first; each item, either a message or a
 * thread representation, gives a sender and an unread flag. Domains are taken from every sender,
 * but senders only from unread items. State builds up across configure calls, and the getters read
 * whatever has been gathered.
 */
package ru.pelraro.data.cmd.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ParsedAddress;

/**
 * Gathers what a meta thread shows of its latest mail: the domains of its latest senders, and the
 * latest senders of its unread mail, each without repeats and at most LIMIT of them. The items
 * (messages or thread representations) are read newest first.
 */
public class LastDomainsConfigurator {

    /**
     * Cap for both the domain set and the sender list.
     */
    static final int LIMIT = 3;

    private final Set<String> lastDomains = new LinkedHashSet<>();
    private final List<ParsedAddress> lastSenders = new ArrayList<>();
    /**
     * Lower-cased emails of lastSenders, so an address is added once whatever its case.
     */
    private final Set<String> senderEmails = new LinkedHashSet<>();

    public void configure(Iterator<?> items) {
        // Reading goes on until both are full; e.g. three domains already found but only one
        // unread sender still reads further items.
        while (items.hasNext() && (lastDomains.size() < LIMIT || lastSenders.size() < LIMIT)) {
            Object item = items.next();
            ParsedAddress from;
            boolean unread;
            if (item instanceof MailThreadRepresentation) {
                from = ((MailThreadRepresentation) item).getParsedFrom();
                unread = ((MailThreadRepresentation) item).isUnread();
            } else {
                // Any item that is not a representation is cast to MailMessage, so other types
                // throw ClassCastException.
                from = new ParsedAddress(((MailMessage) item).getFrom());
                unread = ((MailMessage) item).isUnread();
            }
            String email = from == null ? null : from.getEmail();
            // A sender with no email, or an email without '@', adds nothing to either collection.
            if (email == null || email.indexOf('@') < 0) {
                continue;
            }
            if (lastDomains.size() < LIMIT) {
                lastDomains.add(email.substring(email.lastIndexOf('@') + 1).toLowerCase(Locale.US));
            }
            if (unread && lastSenders.size() < LIMIT && senderEmails.add(email.toLowerCase(Locale.US))) {
                lastSenders.add(from);
            }
        }
    }

    public List<String> getLastDomains() {
        return new ArrayList<>(lastDomains);
    }

    public List<ParsedAddress> getLastSenders() {
        // Returns the live list, while getLastDomains returns a copy.
        return lastSenders;
    }
}
