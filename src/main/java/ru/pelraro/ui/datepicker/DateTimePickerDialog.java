/*
 * A two-step picker: a date dialog opens on the given moment, and the chosen day opens a time
 * dialog; the combined moment is then reported along with the original start and a caller-supplied
 * tag. One Calendar, seeded from the start, is shared by both listeners and carries the picked day
 * into the time step.
 */
package ru.pelraro.ui.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date, then a time of that day, and tells the observer (the parent fragment, else the
 * activity) what was picked.
 */
public class DateTimePickerDialog extends DialogFragment {

    public interface DateTimePickerObserver {
        void onDateTimePicked(Date start, Date selectedDate, String pagerTag);
    }

    private static final String EXTRA_START = "extra_start";
    private static final String EXTRA_PAGER_TAG = "extra_pager_tag";

    /**
     * start must be non-null; it is stored as epoch milliseconds in the arguments, so it survives
     * the fragment being recreated.
     */
    public static DateTimePickerDialog newInstance(Date start, String pagerTag) {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putLong(EXTRA_START, start.getTime());
        args.putString(EXTRA_PAGER_TAG, pagerTag);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Date start = new Date(requireArguments().getLong(EXTRA_START));
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            // Only year, month and day change here, so the hour and minute still come from start
            // and seed the time dialog.
            calendar.set(year, month, day);
            // The time is picked once this fragment has closed: the observer is found now.
            final DateTimePickerObserver observer = findObserver();
            final String tag = requireArguments().getString(EXTRA_PAGER_TAG);
            new TimePickerDialog(requireContext(), (timeView, hour, minute) -> {
                // Example: start 5 March 14:30:20, then picking 7 March and 09:15, gives 7 March
                // 09:15:00.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                // When no observer was found, the picked moment is dropped.
                if (observer != null) {
                    observer.onDateTimePicked(start, calendar.getTime(), tag);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext())).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days before the start's day cannot be picked.
        dialog.getDatePicker().setMinDate(start.getTime());
        return dialog;
    }

    /**
     * The parent fragment wins over the activity; a host that implements neither gets null.
     */
    private DateTimePickerObserver findObserver() {
        if (getParentFragment() instanceof DateTimePickerObserver) {
            return (DateTimePickerObserver) getParentFragment();
        }
        return getActivity() instanceof DateTimePickerObserver ? (DateTimePickerObserver) getActivity() : null;
    }
}
