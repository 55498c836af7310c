/*
 * Comparator that checks the unscheduled flag before comparing dates, so a send date of 0 sorts
 * after every real date.
 */
package ru.pelraro.data.cmd.database;

import java.util.Comparator;

import ru.pelraro.data.entities.MailMessage;

/**
 * Order of messages scheduled for sending: by send date ascending, unscheduled messages (send
 * date 0) last, ties by descending id.
 */
public class OutboxMessageComparator implements Comparator<MailMessage> {

    @Override
    public int compare(MailMessage first, MailMessage second) {
        boolean firstUnscheduled = first.getSendDate() == 0;
        boolean secondUnscheduled = second.getSendDate() == 0;
        if (firstUnscheduled != secondUnscheduled) {
            return firstUnscheduled ? 1 : -1;
        }
        int bySendDate = Long.compare(first.getSendDate(), second.getSendDate());
        // Example: send dates 200 and 100 sort as 100 then 200; two messages that share a date
        // sort with the larger id first, because the ids are compared in reverse.
        return bySendDate != 0 ? bySendDate : second.getId().compareTo(first.getId());
    }
}
