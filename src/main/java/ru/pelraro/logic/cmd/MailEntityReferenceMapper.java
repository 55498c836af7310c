/*
 * Builds text sort keys for messages and thread representations from the same two fields, so both
 * kinds sort together in one order.
 */
package ru.pelraro.logic.cmd;

import java.util.Locale;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;

/**
 * Maps mail items to their references in a mail list.
 */
public class MailEntityReferenceMapper {

    /**
     * The text a reference is sorted by: the item's date in milliseconds, zero-padded to a fixed
     * width so texts compare as the dates do, then its message id.
     */
    public static class SortToken {

        public String fromMessage(MailMessage message) {
            return build(message.getDate().getTime(), message.getMailMessageId());
        }

        public String fromRepresentation(MailThreadRepresentation representation) {
            return build(representation.getDate().getTime(), representation.getMailMessageId());
        }

        private static String build(long date, String messageId) {
            // Example: dates 9000 and 10000 give 0000000000000009000_a and 0000000000000010000_b,
            // which compare as the numbers do, while unpadded 9000 would sort after 10000.
            return String.format(Locale.US, "%019d_%s", date, messageId);
        }
    }
}
