/*
 * The create* factories build an intent that names the picker to show and carries any caller
 * extras. The static get* helpers read the picked values back from the result intent, so callers
 * never touch the extra keys. onCreate chooses the screen from the picker name: a list of folder
 * names, two date pickers, or, for any other or missing name, the transaction category dialog.
 * Each pick ends in finishWith, which returns RESULT_OK with the picked value.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.TransactionCategoryDialog;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * Picks one value of the search's advanced filters: a folder of the account, a category or a
 * dates range; the pick comes back as the activity's result.
 */
public class AdvancedFiltersPickersActivity extends AppCompatActivity implements ResultReceiverDialog.DialogResultReceiver {

    private static final Log LOG = Log.getLog(AdvancedFiltersPickersActivity.class);
    /**
     * EXTRA_CATEGORY and the date keys serve both the request and the result, so the picker opens
     * on the given value and returns its pick under the same key; EXTRA_FOLDER appears only in
     * results.
     */
    private static final String EXTRA_PICKER = "extra_picker";
    private static final String EXTRA_FOLDER = "extra_folder";
    private static final String EXTRA_CATEGORY = "selected_category";
    private static final String EXTRA_BEGIN_DATE = "extra_begin_date";
    private static final String EXTRA_END_DATE = "extra_end_date";
    /**
     * Values of EXTRA_PICKER. onCreate treats anything other than the dates and folder values as
     * the category picker.
     */
    private static final String PICKER_FOLDER = "folder";
    private static final String PICKER_CATEGORY = "category";
    private static final String PICKER_DATES = "dates";

    public static Intent createFolderIntent(Context context, @Nullable Bundle extras) {
        return create(context, PICKER_FOLDER, extras);
    }

    /**
     * No preselected category is put here, unlike createTransactionCategoryIntent, so the dialog
     * opens with none unless the caller's extras carry one under EXTRA_CATEGORY.
     */
    public static Intent createCategoriesIntent(Context context, @Nullable Bundle extras) {
        return create(context, PICKER_CATEGORY, extras);
    }

    public static Intent createTransactionCategoryIntent(Context context,
            @Nullable MailItemTransactionCategory selected, @Nullable Bundle extras) {
        // The selected category is put after the extras, so it replaces any category the extras
        // hold; a null selected still writes the key, with a null value.
        return create(context, PICKER_CATEGORY, extras).putExtra(EXTRA_CATEGORY, selected);
    }

    public static Intent createDatesRangeIntent(Context context, @Nullable Date begin, @Nullable Date end,
            @Nullable Bundle extras) {
        // Null dates are stored as null, and setDate then shows the current day for them.
        return create(context, PICKER_DATES, extras).putExtra(EXTRA_BEGIN_DATE, begin).putExtra(EXTRA_END_DATE, end);
    }

    private static Intent create(Context context, String picker, @Nullable Bundle extras) {
        Intent intent = new Intent(context, AdvancedFiltersPickersActivity.class).putExtra(EXTRA_PICKER, picker);
        if (extras != null) {
            // Caller extras are added after the picker name, so a bundle holding EXTRA_PICKER
            // would replace it and change the screen shown.
            intent.putExtras(extras);
        }
        return intent;
    }

    @Nullable
    public static MailBoxFolder getFolder(Intent data) {
        // Returns null for a result from another picker, which puts no folder.
        return (MailBoxFolder) data.getSerializableExtra(EXTRA_FOLDER);
    }

    @Nullable
    public static MailItemTransactionCategory getTransactionCategory(Intent data) {
        // Reads the request intent too: showCategories uses it to get the preselected category.
        return (MailItemTransactionCategory) data.getSerializableExtra(EXTRA_CATEGORY);
    }

    @Nullable
    public static Date getBeginDate(Intent data) {
        return (Date) data.getSerializableExtra(EXTRA_BEGIN_DATE);
    }

    @Nullable
    public static Date getEndDate(Intent data) {
        return (Date) data.getSerializableExtra(EXTRA_END_DATE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which matches neither constant and so opens the category
        // picker.
        String picker = getIntent().getStringExtra(EXTRA_PICKER);
        if (PICKER_DATES.equals(picker)) {
            showDatesPicker();
        } else if (PICKER_FOLDER.equals(picker)) {
            showFolders();
        } else {
            showCategories(savedInstanceState);
        }
    }

    private void showFolders() {
        List<MailBoxFolder> folders = new ArrayList<>();
        // Any exception while getting folders is logged and leaves the list empty, so the screen
        // then shows no rows. The holder is given no error delegate.
        try {
            folders.addAll(Locator.from(this).locate(CommonDataManager.class)
                    .getFolders(new AccessCallBackHolder(null, null)));
        } catch (Exception e) {
            LOG.w("Folders are not available", e);
        }
        List<String> names = new ArrayList<>();
        for (MailBoxFolder folder : folders) {
            names.add(folder.getName());
        }
        // Rows and folders line up because names is built from folders in order; tapping row 2
        // returns folders.get(2).
        showList(names, position -> finishWith(new Intent().putExtra(EXTRA_FOLDER, folders.get(position))));
    }

    /**
     * The pick comes back from the dialog as the result; closing the dialog without one leaves the
     * picker too.
     */
    private void showCategories(@Nullable Bundle savedInstanceState) {
        // Registered in every onCreate, as a recreated activity has a new fragment manager. The
        // false argument limits it to fragments of this manager, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                // A fragment destroyed after the state is saved goes with the activity's
                // recreation, so finishing then would end a picker that should come back. Any
                // other destruction, such as the dialog closing, finishes the activity.
                if (!fragmentManager.isStateSaved()) {
                    finish();
                }
            }
        }, false);
        // On recreation the fragment manager restores the dialog itself, so a new one is shown
        // only on first creation.
        if (savedInstanceState == null) {
            TransactionCategoryDialog.newInstance(getTransactionCategory(getIntent()))
                    .show(getSupportFragmentManager(), TransactionCategoryDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDialogResult(RequestCode requestCode, int resultCode, Intent data) {
        // The dialog's data is returned as it is, whatever its resultCode; finishWith always sets
        // RESULT_OK.
        finishWith(data);
    }

    private interface OnPick {
        void onPick(int position);
    }

    private void showList(List<String> items, OnPick onPick) {
        // Built in code rather than from a layout; each row shows one name with the platform's
        // simple list item.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> onPick.onPick(position));
        setContentView(list);
    }

    private void showDatesPicker() {
        // Inflated without a parent, so the root's own XML layout params are ignored; it becomes
        // the whole content view.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.advanced_filters_dates_picker, null);
        DatePicker begin = layout.findViewById(R.id.advanced_search_begin_date);
        DatePicker end = layout.findViewById(R.id.advanced_search_end_date);
        setDate(begin, getBeginDate(getIntent()));
        setDate(end, getEndDate(getIntent()));
        // The begin date is taken from the start of its day and the end date to its last
        // millisecond, so a range whose two days match still covers that whole day.
        layout.findViewById(R.id.advanced_search_apply).setOnClickListener((View v) -> finishWith(new Intent()
                .putExtra(EXTRA_BEGIN_DATE, toDate(begin, false))
                .putExtra(EXTRA_END_DATE, toDate(end, true))));
        setContentView(layout);
    }

    private static void setDate(DatePicker picker, @Nullable Date date) {
        // Without a date the picker shows the current day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // MONTH is zero-based in both Calendar and DatePicker, so it passes through unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The picked day from its start, or to its end for the end of the range.
     */
    private static Date toDate(DatePicker picker, boolean endOfDay) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the date set next starts at midnight in the
        // default time zone.
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (endOfDay) {
            // Next midnight minus one millisecond: for 5 March the end is 5 March 23:59:59.999.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MILLISECOND, -1);
        }
        return calendar.getTime();
    }

    private void finishWith(Intent result) {
        // Always RESULT_OK, so callers tell a pick from a cancel by resultCode and then read the
        // extras with the get* helpers.
        setResult(RESULT_OK, result);
        finish();
    }
}
