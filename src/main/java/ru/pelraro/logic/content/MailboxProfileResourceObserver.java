/*
 * A base for observers of account changes: it fixes the observed content type to MailboxProfile's,
 * and the abstract subclasses add the handling.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Observes changes of the accounts (mailbox profiles).
 */
public abstract class MailboxProfileResourceObserver extends ResourceObserver {

    public MailboxProfileResourceObserver() {
        super(MailboxProfile.CONTENT_TYPE);
    }
}
