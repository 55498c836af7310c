/*
 * Declares what a list row reads from a mail entry: the parsed and raw sender and recipient, the
 * folder, the subject and snippet, status flags and attachments, and a visitor hook that tells its
 * concrete kind apart. RemindState.fromCurTime computes reminder state by comparing a stored time
 * with the wall clock at the moment of the call. So the result for the same item can change from
 * one call to the next.
 */
package ru.pelraro.logic.content;

import java.util.Date;
import java.util.List;

import ru.pelraro.data.entities.Identifier;

/**
 * An item of a mail list, as the list shows it.
 */
public interface MailItem<ID extends Comparable<?>> extends MailListItem<ID> {

    /**
     * Whether a reminder was set on the item and whether its time has come.
     */
    enum RemindState {
        NONE,
        WAITING,
        REMIND;

        /**
         * NONE for no time set (0 or less), WAITING before the time, REMIND once it has passed.
         */
        public static RemindState fromCurTime(long remindTime) {
            if (remindTime <= 0) {
                return NONE;
            }
            // Example: a time one minute ahead of now gives WAITING, and the same value read two
            // minutes later gives REMIND. A time exactly equal to now already counts as REMIND.
            return remindTime > System.currentTimeMillis() ? WAITING : REMIND;
        }
    }

    <T> T acceptVisitor(MailListItemVisitor<T> visitor);

    ParsedAddress getParsedFrom();

    ParsedAddress getParsedTo();

    String getFrom();

    String getTo();

    long getFolderId();

    String getSubject();

    String getSnippet();

    String getMailPaymentsMeta();

    boolean hasAttach();

    MailItemTransactionCategory getTransactionCategory();

    RemindState hasReminder();

    String getMailMessageId();

    MailPriority getPriority();

    boolean isReplied();

    boolean isForwarded();

    long getSendDate();

    boolean isNewsletter();

    boolean isMaybePhishing();

    boolean isOfficialMail();

    int getAttachesCount();

    List<AttachInformation> getAttaches();

    /**
     * This is the one setter in the interface, so attachments may be replaced on an item after it
     * exists.
     */
    void setAttaches(List<AttachInformation> attaches);

    boolean isTrustedMail();

    boolean isBimiMessage();

    boolean isBimiImportantMessage();

    Date getDate();

    boolean isThreadRepresentation();

    boolean isOfficial();

    boolean isOfficialNewsletter();

    boolean isSenderVerified();

    boolean isUnread();

    boolean isFlagged();
}
