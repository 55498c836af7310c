/*
 * Immutable value holding a mail id, a reminder timestamp and an unsnooze flag, set once by the
 * constructor and only read back through getters; the class itself does no validation or
 * conversion of any of them.
 */
package ru.pelraro.logic.content.sync;

/**
 * Snoozes a mail until the reminder time, or (unsnooze) wakes it now.
 */
public class UpdateSnoozeParams {

    private final long reminderTimestamp;
    private final String mailId;
    private final boolean unsnooze;

    public UpdateSnoozeParams(long reminderTimestamp, String mailId, boolean unsnooze) {
        this.reminderTimestamp = reminderTimestamp;
        this.mailId = mailId;
        this.unsnooze = unsnooze;
    }

    public long getReminderTimestamp() {
        return reminderTimestamp;
    }

    public String getMailId() {
        return mailId;
    }

    public boolean isUnsnooze() {
        return unsnooze;
    }
}
