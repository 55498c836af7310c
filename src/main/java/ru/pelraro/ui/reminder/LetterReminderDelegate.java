/*
 * Holds the reminder time of one shown letter and keeps the header block and the menu in step with
 * it. A time arriving in an Intent under EXTRA_REMINDER_TIME goes through onReminderResult to
 * setReminderTime. That method snoozes the mail through the data manager and records the time in
 * the mail header, then redraws the block and asks the fragment to update its menu. The block view
 * is inflated on the first future time and reused after that; a past or zero time only hides it.
 */
package ru.pelraro.ui.reminder;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.my.mail.R;

import java.util.Date;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The reminder of a shown letter: picking a time snoozes the letter until then, and a block in
 * the letter's header says when it will come back.
 */
public class LetterReminderDelegate {

    /**
     * The key onReminderResult reads. An intent without it changes nothing, and one holding 0
     * hides the block.
     */
    static final String EXTRA_REMINDER_TIME = "extra_reminder_time";
    private static final String PICKER_TAG = "letter_reminder_picker";

    private final MailViewFragment fragment;
    /**
     * Milliseconds since the epoch, 0 until set; isReminderSet treats 0 as no reminder.
     */
    private long reminderTime;
    private View reminderBlock;

    public LetterReminderDelegate(MailViewFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isReminderSet() {
        // Compared against the current time, so a reminder that has passed reads as not set
        // without any reset.
        return reminderTime > System.currentTimeMillis();
    }

    public void showReminderPicker() {
        // Opens the picker at the current moment, in the fragment's child fragment manager under
        // PICKER_TAG.
        DateTimePickerDialog.newInstance(new Date(), PICKER_TAG).show(fragment.getChildFragmentManager(), PICKER_TAG);
    }

    /**
     * A time the letter's header does not hold yet snoozes the letter and goes into the header; the
     * header block and the menu follow the time either way.
     */
    public void setReminderTime(long time) {
        // Snoozes only for a future time that differs from the header's. For example, passing the
        // header's own time again skips the snooze and only redraws.
        if (time != fragment.getMailHeader().getReminderTime() && time > System.currentTimeMillis()) {
            CommonDataManager.getInstance(fragment.requireContext()).snoozeMail(fragment.getMailMessageId(), time);
            fragment.getMailHeader().withReminderTime(time);
        }
        // Stored whatever the check above decided, so a past time still replaces the shown one and
        // hides the block.
        reminderTime = time;
        showReminderBlock();
        fragment.postMenuResolutionUpdate();
    }

    public void onReminderResult(Intent data) {
        if (data != null && data.hasExtra(EXTRA_REMINDER_TIME)) {
            setReminderTime(data.getLongExtra(EXTRA_REMINDER_TIME, 0));
        }
    }

    private void showReminderBlock() {
        // A fragment without a context has nothing to inflate or format with, so nothing is drawn.
        if (fragment.getContext() == null) {
            return;
        }
        if (!isReminderSet()) {
            if (reminderBlock != null) {
                reminderBlock.setVisibility(View.GONE);
            }
            return;
        }
        if (reminderBlock == null) {
            // Inflated without a parent and handed to the fragment to place; this happens at most
            // once per delegate.
            reminderBlock = LayoutInflater.from(fragment.getContext()).inflate(R.layout.letter_reminder_block, null);
            fragment.addReminderBlock(reminderBlock);
        }
        reminderBlock.setVisibility(View.VISIBLE);
        ((TextView) reminderBlock.findViewById(R.id.letter_reminder_text)).setText(
                fragment.getString(R.string.letter_reminder_at, DateUtils.formatDateTime(fragment.getContext(), reminderTime,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)));
    }
}
