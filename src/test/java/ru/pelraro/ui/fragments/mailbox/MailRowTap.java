/*
 * Drives the mail UI under Robolectric to reach one mail's read screen. open takes or builds the
 * main screen, polls its list until the mail's row is laid out, expanding the mail's thread row on
 * the way, then taps that row. It builds the read screen from the intent the tap started and keeps
 * its controller in readScreen for later steps. tapMenuEntry and tap then act on popup and dialog
 * lists of that screen, each calling AppStart.awaitIdle after the click.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.AppStart;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.MailsActivity;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;

/**
 * Opens a mail as its user does: the signed-in account's main screen, a tap on the mail's row in
 * its list (on its thread's row, then on its row in the thread, where it is in one), and the read
 * screen that the tap starts. Gives the mail view that the read screen shows.
 */
public final class MailRowTap {

    /** The read screen that open started last. */
    static ActivityController<CommonReadActivity> readScreen;

    private MailRowTap() {
    }

    public static MailViewFragment open(MailMessage mail) throws Exception {
        // setup() runs the main screen through create, start and resume, so its mail list fragment
        // exists before the row search.
        return open(Robolectric.buildActivity(MailsActivity.class).setup().get(), mail);
    }

    /** Taps the mail's row in the list of the main screen given. */
    static MailViewFragment open(MailsActivity main, MailMessage mail) throws Exception {
        View row = null;
        // Polls for up to 20 seconds, laying the list out again on each pass so rows bound or
        // expanded since the last pass are seen. If time runs out with no row, row stays null and
        // the assertion below fails.
        for (long end = System.currentTimeMillis() + 20000; row == null && System.currentTimeMillis() < end; ) {
            AppStart.awaitIdle();
            RecyclerView list = ((MailsAbstractFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container)).getRecyclerView();
            // Measuring and laying out at a fixed 480 by 800 makes the RecyclerView create and
            // bind its visible children. Only rows within that height are searched, so a mail
            // further down the list is never found.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!(list.getChildViewHolder(list.getChildAt(i)) instanceof MailHeaderViewHolder)) {
                    continue;
                }
                MailHeaderViewHolder<?, ?> holder = (MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
                // A plain mail row matches on its id. The pass does not stop there, so the
                // remaining children are still checked.
                if (holder.getItem() instanceof MailMessage && ((MailMessage) holder.getItem()).getId().equals(mail.getId())) {
                    row = holder.getViews().getRoot();
                } else if (holder.getItem() instanceof MailThreadRepresentation && mail.getMailThreadId() != null
                        && mail.getMailThreadId().equals(((MailThreadRepresentation) holder.getItem()).getMailThreadId())) {
                    // Clicking the thread row expands it, and the mail's own row shows up on a
                    // later pass. A mail with no thread id never matches a thread row.
                    holder.getViews().getRoot().performClick();
                }
            }
        }
        assertNotNull("no row of " + mail.getSubject(), row);
        row.performClick();
        AppStart.awaitIdle();
        // The tap only records the started intent, so the read screen is built here from
        // getNextStartedActivity. This needs the tap to have started exactly that activity.
        readScreen = Robolectric.buildActivity(CommonReadActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CommonReadActivity read = readScreen.get();
        // Lets work that the read screen posted during setup run before its fragment is handed
        // back.
        AppStart.awaitIdle();
        return read.getCurrentMailViewFragment();
    }

    // Opens the read screen's overflow popup and taps its entry of the title.
    static void tapMenuEntry(MailViewFragment mailView, String title) throws InterruptedException {
        ((CommonReadActivity) mailView.requireActivity()).getToolbar().showOverflowMenu();
        // Waiting lets the popup appear before it is read as the application's latest popup
        // window, whose content view is taken as a ListView.
        AppStart.awaitIdle();
        tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title);
    }

    // Taps the row of the list that shows the text.
    static void tap(ListView rows, String text) throws InterruptedException {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Items are matched by their string form, which needs each item's toString to give the
            // text shown. The first match wins.
            if (text.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                // The clicked view is a fresh one from the adapter, built for position i, not a
                // row taken from the popup.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getAdapter().getItemId(i));
                AppStart.awaitIdle();
                return;
            }
        }
        // Reached only when no item's text equals the one asked for.
        throw new AssertionError("no row " + text);
    }
}
