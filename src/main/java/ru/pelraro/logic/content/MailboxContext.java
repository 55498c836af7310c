package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The account the app is working with at the moment. Only the member the data layer calls is
 * here.
 */
public interface MailboxContext {

    MailboxProfile getProfile();
}
