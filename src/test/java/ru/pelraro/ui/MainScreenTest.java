/*
 * End-to-end Robolectric tests of the main mail-list screen against a local mail server: signing
 * in from the launcher, the folder drawer, opening, deleting and archiving mails with undo,
 * banners, pull-to-refresh and paging. Each test starts the server through MailServerHarness,
 * drives real activities by intents, clicks and synthesized touches, and stops the server in
 * finally. Helpers chain: signIn walks splash, login and welcome, next builds whatever activity
 * was started last, and subjectsOnce polls the list's adapter until a condition holds or 20
 * seconds pass. Server-side results are read back through MailApiCommand queries.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.dao.Dao;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.auth.LoginActivity;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.welcome.WelcomeActivity;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.MailApiCommand;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application of the running test; the static helpers get it as a parameter
     * instead.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The consent kept by the app outlives this test's application otherwise. */
    @After
    public void forgetConsent() {
        ConsentManagerDependencies.update(null);
    }

    /**
     * RecyclerView binds and attaches rows only after measure and layout; the fixed 480 by 800
     * frame makes the rows on screen exist so their holders can be read. Calling it again after
     * data changes lays out the new rows.
     */
    public static RecyclerView laidOut(MailsActivity activity) {
        RecyclerView list = activity.findViewById(com.my.mail.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Pulls the settled list down from its top as the user's finger does; the spinner moves to its
     * place, and at the end of that move (a view's end callback that Robolectric does not make) the
     * layout starts its refresh. Gives the pulled layout.
     */
    public static SwipeRefreshLayout pull(Activity screen) throws Exception {
        // Background work must end before the pull, so the list and its layout are settled when
        // the gesture starts.
        AppStart.awaitIdle();
        SwipeRefreshLayout swipe = screen.findViewById(com.my.mail.R.id.swipe);
        swipe.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 480, 800);
        // All events share one down time, and each event time grows with the distance moved, so
        // the layout sees one steady drag.
        long down = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, 100, 0));
        // Twelve moves from y 150 to 700 in steps of 50, a drag of 600 pixels below the down point
        // at 100.
        for (int y = 150; y <= 700; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 750, MotionEvent.ACTION_UP, 240, 700, 0));
        View spinner = null;
        // The spinner is found as an ImageView child of the layout; if there are several, the last
        // one wins.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            spinner = swipe.getChildAt(i) instanceof ImageView ? swipe.getChildAt(i) : spinner;
        }
        // Steps the main looper 16 ms at a time, at most 50 steps (800 ms), while the spinner
        // still has an animation, so its move to the refreshing place plays out.
        for (int i = 0; i < 50 && spinner.getAnimation() != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // onAnimationEnd is protected on View, so reflection with setAccessible is needed to call
        // it from the test.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        return swipe;
    }

    /** Starts the activity the last one started, as the system would. */
    private static Activity next(Activity from) throws Exception {
        // Pending background work must end first so the intent the screen means to start has been
        // issued.
        AppStart.awaitIdle();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call follows only a new start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // The activity class comes from the intent's component name; a class that is not an
        // Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the sign-in form and signs in; the welcome screen's request is returned. */
    private static ShadowActivity.IntentForResult signInOnTheForm(Activity login, String name, String password) throws Exception {
        // Each call takes one queued request off, so the loop ends with the queue empty and the
        // read after signing in can only give this sign-in's request.
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // the screens started before this sign-in
        }
        MailServerHarness.signInOnTheForm(login, name, password);
        // Null when the sign-in started nothing for a result.
        return shadowOf(login).getNextStartedActivityForResult();
    }

    /** The subjects of the list's mails, once it shows one with the given subject (with none, once it is empty). */
    private static List<String> subjectsOnceShown(MailsActivity main, String subject) throws Exception {
        // A null subject waits for an empty list, which the trash test uses after deleting the
        // folder's only mail.
        return subjectsOnce(main, subjects -> subject == null ? subjects.isEmpty() : subjects.contains(subject));
    }

    /** The subjects of the list's mails, once they are as wanted. */
    private static List<String> subjectsOnce(MailsActivity main, Predicate<List<String>> wanted) throws Exception {
        List<String> subjects = new ArrayList<>();
        // The deadline is 20 wall-clock seconds; when it passes, the last read is returned even if
        // not wanted, and the callers' assertions report what was there.
        long end = System.currentTimeMillis() + 20000;
        do {
            AppStart.awaitIdle();
            // Cleared each round so the result is one fresh read of the adapter and not a pile of
            // earlier reads.
            subjects.clear();
            // The fragment is looked up again each round so a folder switch that swaps it is seen.
            MailsFragment fragment = (MailsFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container);
            for (MailListItem<?> item : fragment.getAdapter().getItems()) {
                // Each item is taken to be a MailItem; an item of another kind would make the cast
                // throw.
                subjects.add(((MailItem<?>) item).getSubject());
            }
        } while (!wanted.test(subjects) && System.currentTimeMillis() < end);
        return subjects;
    }

    /**
     * Goes from the launcher through the sign-in screen (anna@mail.test) and the welcome screen to
     * the main screen, as the user does, and waits for the inbox's rows (its thread of three in one).
     */
    static MailsActivity signInFromTheLauncher(Application app, boolean afterAddingAnother) throws Exception {
        // With afterAddingAnother the second account signs in first and the first account last, so
        // the main screen opens for the first account either way.
        MailsActivity main = (MailsActivity) next(afterAddingAnother ? signIn(app, "boris@mail.test", "anna@mail.test") : signIn(app, "anna@mail.test"));
        RecyclerView list = main.findViewById(com.my.mail.R.id.recycler_view);
        long end = System.currentTimeMillis() + 20000;
        // Waits until the adapter has at least four rows or 20 seconds have passed, and returns
        // either way.
        while (list.getAdapter().getItemCount() < 4 && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
        }
        return main;
    }

    /**
     * Launcher, sign-in as each account in turn (the welcome screen's "Add account" between them
     * leaves the form empty), welcome, then the launcher again, which opens the main screen.
     */
    private static Activity signIn(Application app, String... logins) throws Exception {
        // Starts from the package's launcher intent, so the splash screen gets what a home-screen
        // tap would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Activity login = next(splash);
        // Without a signed-in account the splash screen must lead to the login screen.
        assertEquals(LoginActivity.class, login.getClass());
        // Every login but the last goes through the add-account path; with one login this loop
        // does not run.
        for (int i = 0; i < logins.length - 1; i++) {
            // Passwords are the part of the login before the at sign with -secret appended.
            ShadowActivity.IntentForResult first = signInOnTheForm(login, logins[i], logins[i].split("@")[0] + "-secret");
            // The welcome screen is built from the login screen's request and its add-account
            // button is tapped.
            Robolectric.buildActivity(WelcomeActivity.class, first.intent).setup().get()
                    .findViewById(com.my.mail.R.id.welcome_add_account).performClick();
            // Robolectric does not route results between activities that were built apart, so the
            // code 2 is handed to the login screen by hand.
            shadowOf(login).receiveResult(first.intent, 2, null);
            // Idles the main looper so the login screen handles that result before its fields are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The form must be empty again for the next account to be typed in.
            assertEquals("", ((TextView) login.findViewById(com.my.mail.R.id.login_screen_login)).getText().toString());
            assertEquals("", ((TextView) login.findViewById(com.my.mail.R.id.login_screen_password)).getText().toString());
        }
        String last = logins[logins.length - 1];
        ShadowActivity.IntentForResult welcomeIntent = signInOnTheForm(login, last, last.split("@")[0] + "-secret");
        // The welcome screen is built from the request the login screen started, so it shows the
        // account just signed in.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        assertEquals(last, ((TextView) welcome.findViewById(com.my.mail.R.id.welcome_account)).getText().toString());
        welcome.findViewById(com.my.mail.R.id.welcome_done).performClick();
        assertTrue(welcome.isFinishing());
        // The welcome screen's own result code is handed back, as the system would on its finish.
        shadowOf(login).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);
        // Returns the screen the login screen starts after that result; callers call next on it
        // once more to reach the main screen.
        return next(login);
    }

    /** Taps the toolbar's up arrow and reads the folders of the drawer it opens. */
    private static List<String> openTheDrawer(MailsActivity main) {
        // The up arrow is the toolbar's ImageButton child; every such child is clicked.
        Toolbar toolbar = main.findViewById(com.my.mail.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = main.findViewById(com.my.mail.R.id.drawer_layout);
        // An offscreen 480 by 800 canvas to draw on, since the drawer's slide advances from the
        // draw pass.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Up to 40 steps of 50 ms (2 s), drawing the decor view after each, until the drawer at
        // the start edge reports open.
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(screen);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView options = main.findViewById(com.my.mail.R.id.options_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        List<String> folders = new ArrayList<>();
        // Reads children from index 0 and stops at the first that is not a TextView, so the list's
        // index matches the child index.
        for (int i = 0; i < options.getChildCount() && options.getChildAt(i) instanceof TextView; i++) {
            folders.add(((TextView) options.getChildAt(i)).getText().toString());
        }
        return folders;
    }

    /** Opens the folder from the drawer, as the user does. */
    private static void openFromTheDrawer(MailsActivity main, String folder) {
        // A folder not in the drawer gives index -1, getChildAt then returns null and the click
        // throws.
        int index = openTheDrawer(main).indexOf(folder);
        ((ListView) main.findViewById(com.my.mail.R.id.options_list)).getChildAt(index).performClick();
    }

    @Test
    public void theLauncherLeadsToSignInAndWelcomeThenToTheInboxWhoseMailsOpen() throws Exception {
        // Waits for app start, then turns on add_account_on_welcome_enabled so the welcome screen
        // offers the add-account button that signing in two accounts taps.
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"add_account_on_welcome_enabled\":true}}");
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            // True signs the second account in first and the first account last, so the first
            // account's inbox is read.
            MailsActivity main = signInFromTheLauncher(app, true);
            List<String> subjects = new ArrayList<>();
            MailsFragment fragment = (MailsFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container);
            for (MailListItem<?> item : fragment.getAdapter().getItems()) {
                subjects.add(((MailItem<?>) item).getSubject());
            }
            // Four mail items, one of them with an empty subject; the subjects are printed if the
            // check fails.
            assertEquals(subjects.toString(), 4, subjects.size());
            assertTrue(subjects.toString(), subjects.contains(""));

            assertEquals("Inbox", main.getSupportActionBar().getTitle().toString());
            RecyclerView list = laidOut(main);
            DateFormat dates = DateFormat.getInstance();
            Map<String, MailItemViewHolderViews> rows = new HashMap<>();
            // Only rows inside the 480 by 800 frame exist as children, so only those are checked.
            for (int i = 0; i < list.getChildCount(); i++) {
                MailHeaderViewHolder<?, ?> holder = (MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
                MailItemViewHolderViews row = (MailItemViewHolderViews) holder.getViews();
                rows.put(row.getSubject().getText().toString(), row);
                // Every row's avatar must already hold a bitmap drawable.
                assertTrue(((ImageView) row.getAvatar()).getDrawable() instanceof BitmapDrawable);
                // Thread rows are skipped; only single-mail rows are compared with their
                // MailMessage.
                if (holder.getItem() instanceof MailMessage) {
                    MailMessage mail = (MailMessage) holder.getItem();
                    // An empty subject shows the app's placeholder string, not empty text.
                    assertEquals(mail.getSubject().isEmpty() ? app.getString(com.my.mail.R.string.mailbox_mailmessage_empty_subject) : mail.getSubject(),
                            row.getSubject().getText().toString());
                    // A zero or negative date would mean the server's date was not parsed.
                    assertTrue(mail.getDate().getTime() > 0);
                    assertEquals(dates.formatTime(mail.getDate().getTime(), app), row.getDate().getText().toString());
                    // A mark counts as shown only when visible and laid out at its width (8 for
                    // unread, 12 for the flag), so a visible mark with zero width reads as not
                    // shown.
                    assertEquals(mail.isUnread(), row.getUnread().getVisibility() == View.VISIBLE && row.getUnread().getWidth() == 8);
                    assertEquals(mail.isFlagged(), row.getFlag().getVisibility() == View.VISIBLE && row.getFlag().getWidth() == 12);
                }
            }
            // The snippet is the start of the mail's plain text body.
            assertEquals("The report is attached.", rows.get("Monthly report").getSnippet().getText().toString());
            assertEquals(View.VISIBLE, rows.get("Monthly report").getAttach().getVisibility());
            assertEquals("the attachment mark is drawn", 12, rows.get("Monthly report").getAttach().getWidth());
            // For an html mail the snippet is taken from the body's text without its markup.
            assertEquals("the html body's text", "Shall we have lunch on Friday at noon?", rows.get("Lunch on Friday?").getSnippet().getText().toString());
            assertEquals(View.GONE, rows.get("Lunch on Friday?").getAttach().getVisibility());
            rows.get("Lunch on Friday?").getRoot().performClick();
            // Tapping a mail row must start the read screen, which next builds.
            Activity read = next(main);
            assertEquals(CommonReadActivity.class, read.getClass());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUpArrowOpensTheFoldersWhereATapSwitchesTheListAsAFolderIntentDoes() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
            MailsActivity main = Robolectric.buildActivity(MailsActivity.class).setup().get();
            // Waits for the inbox to show before opening the drawer.
            subjectsOnceShown(main, "Lunch on Friday?");
            List<String> folders = openTheDrawer(main);
            ListView options = main.findViewById(com.my.mail.R.id.options_list);
            assertTrue(folders.toString(), folders.containsAll(Arrays.asList("Inbox", "Sent", "Drafts", "Spam", "Trash", "Archive")));
            // Alpha 255 is fully opaque.
            assertEquals("the drawer stays opaque under the quota's faint section", 255, options.getBackground().getAlpha());
            // The drawer child index matches the list of folder names, since openTheDrawer reads
            // children in order from index 0.
            options.getChildAt(folders.indexOf("Sent")).performClick();
            assertEquals(Collections.singletonList("Re: Lunch on Friday?"), subjectsOnceShown(main, "Re: Lunch on Friday?"));
            assertEquals("Sent", main.getSupportActionBar().getTitle().toString());

            // An outside open-folder intent carries the account and the folder id as extras; a
            // fresh screen built from it must show only that folder's mail.
            Intent archive = new Intent(app.getString(com.my.mail.R.string.action_open_messages_folder))
                    .putExtra("account", "anna@mail.test").putExtra("folder_id", MailBoxFolder.FOLDER_ID_ARCHIVE);
            MailsActivity opened = Robolectric.buildActivity(MailsActivity.class, archive).setup().get();
            assertEquals(Collections.singletonList("Your tickets"), subjectsOnceShown(opened, "Your tickets"));

            // A push intent carries a HeaderInfo for one mail in Sent; the cast to Parcelable
            // selects that putExtra overload.
            Intent push = new Intent(app.getString(com.my.mail.R.string.action_show_push_message)).putExtra("extra_mail_header_info",
                    (Parcelable) new HeaderInfo("0000000005", "anna@mail.test", MailBoxFolder.FOLDER_ID_SENT, "Anna", "Re: Lunch on Friday?", null));
            MailsActivity pushed = Robolectric.buildActivity(MailsActivity.class, push).setup().get();
            assertEquals(Collections.singletonList("Re: Lunch on Friday?"), subjectsOnceShown(pushed, "Re: Lunch on Friday?"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAccountAddedOnTheWelcomeScreenHasOnlyItsOwnFoldersInTheDrawer() throws Exception {
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"add_account_on_welcome_enabled\":true}}");
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            // Here the first account signs in first and the second last, so the main screen opens
            // for the second account.
            MailsActivity main = (MailsActivity) next(signIn(app, "anna@mail.test", "boris@mail.test"));
            subjectsOnceShown(main, "Dora's birthday");
            // The second account's drawer must hold only its own Inbox and Sent, none of the first
            // account's folders.
            assertEquals(new HashSet<>(Arrays.asList("Inbox", "Sent")), new HashSet<>(openTheDrawer(main)));

            // Naming the first account with folder id 0 opens its Inbox, and its drawer then holds
            // all six of its folders.
            Intent first = new Intent(app.getString(com.my.mail.R.string.action_open_messages_folder))
                    .putExtra("account", "anna@mail.test").putExtra("folder_id", 0L);
            MailsActivity back = Robolectric.buildActivity(MailsActivity.class, first).setup().get();
            subjectsOnceShown(back, "Lunch on Friday?");
            assertEquals("Inbox", back.getSupportActionBar().getTitle().toString());
            assertEquals(new HashSet<>(Arrays.asList("Inbox", "Sent", "Drafts", "Spam", "Trash", "Archive")), new HashSet<>(openTheDrawer(back)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDraftsRowOpensItToWriteAndAMailDeletedInTheTrashLeavesTheListAndTheServer() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            // Signs in through the form only; the welcome request it gives is ignored and the
            // Drafts folder is opened directly by intent.
            signInOnTheForm(Robolectric.buildActivity(LoginActivity.class).setup().get(), "anna@mail.test", "anna-secret");
            MailsActivity drafts = Robolectric.buildActivity(MailsActivity.class, new Intent(app.getString(com.my.mail.R.string.action_open_messages_folder))
                    .putExtra("account", "anna@mail.test").putExtra("folder_id", MailBoxFolder.FOLDER_ID_DRAFTS)).setup().get();
            subjectsOnceShown(drafts, "Holiday dates");
            RecyclerView draftRows = laidOut(drafts);
            ((MailHeaderViewHolder<?, ?>) draftRows.getChildViewHolder(draftRows.getChildAt(0))).getViews().getRoot().performClick();
            Intent draft = shadowOf(drafts).getNextStartedActivity();
            // The started intent is resolved through the package manager, so it may be implicit;
            // what it resolves to must be DraftActivity.
            assertEquals(DraftActivity.class.getName(), app.getPackageManager().resolveActivity(draft, 0).activityInfo.name);
            DraftActivity write = Robolectric.buildActivity(DraftActivity.class, draft).setup().get();
            AppStart.awaitIdle();
            // trim drops whitespace around the body loaded into the editor.
            assertEquals("I am away from the 28th to the 4th.",
                    ((TextView) write.findViewById(com.my.mail.R.id.new_mail_body)).getText().toString().trim());

            Intent trash = new Intent(app.getString(com.my.mail.R.string.action_open_messages_folder))
                    .putExtra("account", "anna@mail.test").putExtra("folder_id", MailBoxFolder.FOLDER_ID_TRASH);
            MailsActivity main = Robolectric.buildActivity(MailsActivity.class, trash).setup().get();
            subjectsOnceShown(main, "Old meeting notes");
            RecyclerView list = laidOut(main);
            ((MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(0))).getViews().getRoot().performLongClick();
            shadowOf(main).clickMenuItem(com.my.mail.R.id.toolbar_action_delete);
            // Waits for the list to become empty.
            assertEquals(Collections.emptyList(), subjectsOnceShown(main, null));
            // A new screen on the same trash intent syncs again, so an empty list shows the delete
            // reached the server.
            MailsActivity again = Robolectric.buildActivity(MailsActivity.class, trash).setup().get();
            assertEquals("the server's sync brings it back no more", Collections.emptyList(), subjectsOnceShown(again, null));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theServersBannersShowInTheListAndTheirNoFillIsRecorded() throws Exception {
        AppStart.awaitIdle();
        // Installs a fresh consent manager and records a decision through it before the server
        // starts; forgetConsent clears it after the test.
        ConsentManagerDependencies.update(ConsentManagerDependencies.create(app));
        ConsentManagerDependencies.consentManager(app).decide(true, true);
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            Activity launcher = signIn(app, "anna@mail.test");
            AppStart.awaitIdle();
            // The activity is only created and started here so the listener below is in place
            // before resume and the first layout.
            ActivityController<MailsActivity> controller = Robolectric.buildActivity(MailsActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).create().start();
            RecyclerView list = controller.get().findViewById(com.my.mail.R.id.recycler_view);
            List<Object> rows = new ArrayList<>();
            list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Keeps every holder attached during the test, also ones later detached, so a
                    // banner row shown only for a while still counts.
                    rows.add(list.getChildViewHolder(view));
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
            MailsActivity main = controller.resume().visible().get();
            // The no-fill reports are read from the app's own database table of advertising URLs.
            Dao<AdvertisingUrl, Integer> urls = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(AdvertisingUrl.class);
            long end = System.currentTimeMillis() + 20000;
            // Waits for two recorded URLs or 20 seconds, laying the list out each round so rows
            // get bound and attached.
            while (urls.countOf() < 2 && System.currentTimeMillis() < end) {
                AppStart.awaitIdle();
                laidOut(main);
            }
            boolean bannerRow = false;
            for (Object row : rows) {
                // QaHolderWrapper is the holder type of a banner row.
                bannerRow |= row instanceof BannersAdapterWrapper.QaHolderWrapper;
            }
            assertTrue("a banner row among the mails", bannerRow);
            Set<String> recorded = new HashSet<>();
            for (AdvertisingUrl url : urls.queryForAll()) {
                // Each recorded URL must be an external provider error, and the set must be
                // exactly the two no-fill URLs the server's banners carry.
                assertEquals(AdsStatistic.ActionType.EXTERNAL_PROVIDER_ERROR, url.getActionType());
                recorded.add(url.getUrl());
            }
            assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1/ad/1/nofill", "http://127.0.0.1/ad/2/nofill")), recorded);
            MailsFragment fragment = (MailsFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container);
            // The fragment's adapter and the laid-out list's adapter must report the same row
            // count.
            assertEquals(fragment.getAdapter().getItemCount(), laidOut(main).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPullBringsAMailDeliveredAfterTheListOpenedAndTheSpinnerStops() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            // The mail is delivered after the list opened, so only the pull's sync can bring it
            // in.
            server.deliver("anna@mail.test", "boris@mail.test", "Just delivered");
            SwipeRefreshLayout swipe = pull(main);
            assertTrue(subjectsOnceShown(main, "Just delivered").contains("Just delivered"));
            assertFalse("the spinner stops once the sync ends", swipe.isRefreshing());
            // An animator duration scale of 0 turns animations off for the second pull.
            Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            assertFalse("with animations off the pull's spinner goes at once", pull(main).isRefreshing());
        } finally {
            server.stop();
        }
    }

    /** The laid-out list's row of the thread, or else of the mail with the subject. */
    private static MailHeaderViewHolder<?, ?> row(RecyclerView list, String subject) {
        // Returns the first laid-out row that matches; a null subject picks the first thread row.
        // Only rows inside the 800-pixel frame are searched, so a row scrolled out of it is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            MailHeaderViewHolder<?, ?> row = (MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
            if (subject == null ? row.getItem() instanceof MailThreadRepresentation
                    : row.getItem() instanceof MailMessage && ((MailMessage) row.getItem()).getSubject().equals(subject)) {
                return row;
            }
        }
        // The failure names the subject that was looked for.
        throw new AssertionError("no row " + subject);
    }

    @Test
    public void theSnackbarsUndoBringsADeletedMailBackOnTheDeviceAndTheServerAndADeleteLeftAloneStands() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            // The mail's id is kept so its folder can be asked of the server later.
            String lunch = deleteFromTheEditToolbar(main, "Lunch on Friday?");
            assertEquals("Letter moved to trash", ((TextView) main.findViewById(com.my.mail.R.id.snackbar_text)).getText().toString());
            // The pull syncs while the snackbar still offers undo.
            pullAndWait(main);
            assertEquals("a sync before the undo takes the delete", MailBoxFolder.FOLDER_ID_TRASH, folderOnTheServer(lunch));
            // Undo on the snackbar brings the first mail back; the second delete follows and is
            // left alone.
            main.findViewById(com.my.mail.R.id.snackbar_action).performClick();
            AppStart.awaitIdle();
            String report = deleteFromTheEditToolbar(main, "Monthly report");
            // past the undo's time the snack bar goes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // After the snackbar's time has passed, this sync must leave the second delete in
            // place on the server.
            pullAndWait(main);

            List<String> subjects = subjectsOnceShown(main, "Lunch on Friday?");
            assertTrue(subjects.toString(), subjects.contains("Lunch on Friday?") && !subjects.contains("Monthly report"));
            // The undone mail is back in the inbox on the server, not only on the device.
            assertEquals(MailBoxFolder.FOLDER_ID_INBOX, folderOnTheServer(lunch));
            assertEquals(MailBoxFolder.FOLDER_ID_TRASH, folderOnTheServer(report));
            // The undo table must be empty once both edits ended, one undone and one timed out.
            assertEquals("the edit left alone keeps no undo", 0,
                    OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(UndoOperation.class).countOf());
        } finally {
            server.stop();
        }
    }

    /** Long-presses the list's row of the subject and deletes the mail from the edit toolbar; gives its id. */
    private static String deleteFromTheEditToolbar(MailsActivity main, String subject) throws Exception {
        // The row is taken before the delete, since it can leave the list afterwards; its item
        // still gives the id.
        MailHeaderViewHolder<?, ?> row = row(laidOut(main), subject);
        row.getViews().getRoot().performLongClick();
        // The long press put the screen in edit mode, so the toolbar's delete item exists to
        // click.
        shadowOf(main).clickMenuItem(com.my.mail.R.id.toolbar_action_delete);
        AppStart.awaitIdle();
        return ((MailMessage) row.getItem()).getId();
    }

    /** Whether a toast or a bar on the screen said the text. */
    private static boolean noticed(Activity screen, String text) {
        List<String> texts = new ArrayList<>();
        // Texts gathered from the window's view tree are checked along with the toasts Robolectric
        // recorded, so a snackbar's message counts too.
        ThreadOpenTest.collect(screen.getWindow().getDecorView(), texts);
        return ShadowToast.showedToast(text) || texts.contains(text);
    }

    /** Each of anna's mails on the server as "subject in folder id". */
    private Set<String> onTheServer() throws Exception {
        // Asks the server's search API for the first account's mails.
        JSONArray mails = MailApiCommand.post(app, "api/v1/messages/search", Collections.singletonMap("email", "anna@mail.test")).getJSONArray("messages");
        Set<String> found = new HashSet<>();
        for (int i = 0; i < mails.length(); i++) {
            // Each mail becomes subject plus " in " plus folder id, for example a subject in
            // folder id 5 becomes "subject in 5", so sets can be compared without ids.
            found.add(mails.getJSONObject(i).getString("subject") + " in " + mails.getJSONObject(i).getLong("folder"));
        }
        return found;
    }

    @Test
    public void aThreadRowAndAMailRowArchivedInEditModeTakeTheirMailsOfTheFolderToTheArchiveAndOneUndoBringsAllBack() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            // the Sent folder on the device too, opened from the drawer: its reply is of the lunch's thread
            openFromTheDrawer(main, "Sent");
            subjectsOnceShown(main, "Re: Lunch on Friday?");
            openFromTheDrawer(main, "Inbox");
            subjectsOnceShown(main, "Lunch on Friday?");
            RecyclerView list = laidOut(main);
            // A long press on the thread row starts edit mode; a plain click then adds the lunch
            // mail to the selection, so archive acts on both rows.
            row(list, null).getViews().getRoot().performLongClick();
            row(list, "Lunch on Friday?").getViews().getRoot().performClick();
            shadowOf(main).clickMenuItem(com.my.mail.R.id.toolbar_action_archive);
            // Of the four rows, two leave, so the list is awaited at size two.
            assertEquals(2, subjectsOnce(main, subjects -> subjects.size() == 2).size());
            assertTrue(noticed(main, "Threads archived"));
            // A freshly built main screen loads the list again; the thread's reply must not come
            // back.
            MailsActivity again = Robolectric.buildActivity(MailsActivity.class).setup().get();
            assertFalse(subjectsOnceShown(again, "Monthly report").contains("Re: Project plan"));
            long archive = MailBoxFolder.FOLDER_ID_ARCHIVE;
            // The lunch reply stays in Sent, because only the mails of the thread that lie in
            // Inbox are moved.
            String reply = "Re: Lunch on Friday? in " + MailBoxFolder.FOLDER_ID_SENT;
            assertEquals(new HashSet<>(Arrays.asList("Project plan in " + archive, "Re: Project plan in " + archive, "Lunch on Friday? in " + archive, reply)),
                    onTheServer().stream().filter(mail -> mail.contains("Project plan") || mail.contains("Lunch")).collect(Collectors.toSet()));
            // One undo tap must bring back both rows' mails; the pull then syncs that to the
            // server.
            main.findViewById(com.my.mail.R.id.snackbar_action).performClick();
            AppStart.awaitIdle();
            pullAndWait(main);
            long inbox = MailBoxFolder.FOLDER_ID_INBOX;
            assertEquals(new HashSet<>(Arrays.asList("Project plan in " + inbox, "Re: Project plan in " + inbox, "Lunch on Friday? in " + inbox, reply)),
                    onTheServer().stream().filter(mail -> mail.contains("Project plan") || mail.contains("Lunch")).collect(Collectors.toSet()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aThreadRowsDeleteQuickActionTakesAllItsMailsToTheTrash() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            RecyclerView list = laidOut(main);
            ViewGroup thread = (ViewGroup) row(list, null).itemView;
            // The vertical middle of the thread row, so the swipe stays on it.
            float y = thread.getTop() + thread.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            // A leftward drag from x 440 to 40 across the thread row opens its quick actions.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 440, y, 0));
            // Twenty moves in steps of 20; each event time is down plus the distance moved so far,
            // 20 to 400 ms.
            for (int x = 420; x >= 40; x -= 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, down + 440 - x, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 40, y, 0));
            // The quick actions are the row view's last child; the one whose label reads Delete is
            // clicked.
            ViewGroup actions = (ViewGroup) thread.getChildAt(thread.getChildCount() - 1);
            for (int i = 0; i < actions.getChildCount(); i++) {
                if ("Delete".equals(((TextView) actions.getChildAt(i).findViewById(com.my.mail.R.id.label)).getText().toString())) {
                    actions.getChildAt(i).performClick();
                }
            }
            // Four rows less the thread's one leaves three.
            assertEquals(3, subjectsOnce(main, subjects -> subjects.size() == 3).size());
            assertTrue(noticed(main, "Thread moved to trash"));
            MailsActivity again = Robolectric.buildActivity(MailsActivity.class).setup().get();
            assertFalse(subjectsOnceShown(again, "Monthly report").contains("Re: Project plan"));
            long trash = MailBoxFolder.FOLDER_ID_TRASH;
            assertEquals(new HashSet<>(Arrays.asList("Project plan in " + trash, "Re: Project plan in " + trash)),
                    onTheServer().stream().filter(mail -> mail.contains("Project plan")).collect(Collectors.toSet()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theListPullsAgainOnceAnEditEndedEditMode() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            // The long press enters edit mode on this row; archive then ends edit mode.
            row(laidOut(main), "Monthly report").getViews().getRoot().performLongClick();
            shadowOf(main).clickMenuItem(com.my.mail.R.id.toolbar_action_archive);
            // Waits for the row to leave, which marks the end of the edit.
            subjectsOnce(main, subjects -> !subjects.contains("Monthly report"));
            server.deliver("anna@mail.test", "boris@mail.test", "Just delivered");
            // This pull must not be blocked by the edit that just ended, so the new mail arrives.
            pull(main);
            assertTrue(subjectsOnceShown(main, "Just delivered").contains("Just delivered"));
            assertTrue("the pull's sync took the archived mail there", onTheServer().contains("Monthly report in " + MailBoxFolder.FOLDER_ID_ARCHIVE));
        } finally {
            server.stop();
        }
    }

    /**
     * Pulls the list and waits for its sync to end, with animations off (a setting of the user's): Robolectric
     * draws a spinning spinner's frames on the test's clock for as long as the sync runs, which would use up an
     * undo's time.
     */
    private static void pullAndWait(MailsActivity main) throws Exception {
        Settings.Global.putFloat(main.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        pull(main);
        // Waits for the sync the pull started.
        AppStart.awaitIdle();
    }

    /**
     * Asks the server for one of the first account's mails by id and returns its folder id.
     */
    private long folderOnTheServer(String id) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", "anna@mail.test");
        params.put("id", id);
        return MailApiCommand.post(app, "api/v1/messages/message", params).getLong("folder");
    }

    @Test
    public void theBackKeyInEditModeLeavesEditModeAndASecondOneLeavesTheScreen() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            row(laidOut(main), "Monthly report").getViews().getRoot().performLongClick();
            AppStart.awaitIdle();
            // The toolbar's menu holds delete only in edit mode, which is how the test tells the
            // mode.
            Menu menu = ((Toolbar) main.findViewById(com.my.mail.R.id.toolbar)).getMenu();
            assertNotNull("edit mode's actions", menu.findItem(com.my.mail.R.id.toolbar_action_delete));
            main.onBackPressed();
            AppStart.awaitIdle();
            assertNull("back leaves edit mode", menu.findItem(com.my.mail.R.id.toolbar_action_delete));
            assertFalse("and keeps the list", main.isFinishing());
            // With edit mode already left, back leaves the screen.
            main.onBackPressed();
            assertTrue("a second back leaves the screen", main.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** Drags the list up as the user's finger does until it goes no further; gives the laid-out list. */
    private static RecyclerView scrolledToTheEnd(MailsActivity main) throws Exception {
        // Each round drags up 600 pixels, from y 700 to 100, and lets any fling settle, at most 40
        // rounds while the list can still scroll down.
        RecyclerView list = laidOut(main);
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            long down = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, 700, 0));
            for (int y = 650; y >= 100; y -= 50) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, down + 700 - y, MotionEvent.ACTION_MOVE, 240, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 240, 100, 0));
            // Frames of 16 ms, at most 200 (3.2 s), until the scroll state is idle.
            for (int frame = 0; frame < 200 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            // Lets background work, such as a load started by reaching the end, finish before
            // canScrollVertically is tested again.
            AppStart.awaitIdle();
        }
        return list;
    }

    @Test
    public void aLongFoldersListScrolledToItsEndShowsTheServersNextPageWhichTheReadScreenPagesInto() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            // 70 new mails over anna's six: the first page of 60 holds none of hers
            for (int i = 1; i <= 70; i++) {
                server.deliver("anna@mail.test", "boris@mail.test", "Mail " + i);
            }
            MailsActivity main = signInFromTheLauncher(app, false);
            // At least 60 rows show and the older report is not among them.
            assertFalse(subjectsOnce(main, subjects -> subjects.size() >= 60).contains("Monthly report"));
            scrolledToTheEnd(main);
            List<String> subjects = subjectsOnceShown(main, "Monthly report");
            // More than 60 rows once the report shows means the next page was appended after the
            // first.
            assertTrue(subjects.toString(), subjects.size() > 60 && subjects.containsAll(Arrays.asList("Mail 1", "Monthly report")));

            // Scrolls again because the report sits on the second page and row searches only
            // laid-out rows.
            MailHeaderViewHolder<?, ?> report = row(scrolledToTheEnd(main), "Monthly report");
            report.getViews().getRoot().performClick();
            CommonReadActivity read = (CommonReadActivity) next(main);
            AppStart.awaitIdle();
            // 76 is the 70 delivered mails plus the account's own six, both pages.
            assertEquals("the pages hold both pages' mails", 76, ((ViewPager) read.findViewById(com.my.mail.R.id.read_pager)).getAdapter().getCount());
            // The read screen must open on the tapped mail, not on the first page.
            assertEquals(((MailMessage) report.getItem()).getId(), read.getCurrentMailViewFragment().getMailMessageId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPullThatBringsMoreThanAPageOfNewMailsLeavesNoGapForTheNextPage() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app, false);
            // Delivered after the list opened, so this pull brings 70 mails, more than one page of
            // 60.
            for (int i = 1; i <= 70; i++) {
                server.deliver("anna@mail.test", "boris@mail.test", "Mail " + i);
            }
            pullAndWait(main);
            subjectsOnceShown(main, "Mail 70");
            // Scrolling to the end loads the next page; every one of the 70 and the older report
            // must then be there, so no mail falls between the pulled page and the next.
            scrolledToTheEnd(main);
            List<String> subjects = subjectsOnceShown(main, "Mail 1");
            for (int i = 1; i <= 70; i++) {
                assertTrue(subjects.toString(), subjects.contains("Mail " + i));
            }
            assertTrue(subjects.contains("Monthly report"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aMailFromASenderWhoseNameIsBlankOpensWithTheSendersLetterAvatar() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            // The sender's display name is three spaces in quotes before the address.
            server.deliver("anna@mail.test", "\"   \" <boris@mail.test>", "No name given");
            MailsActivity main = signInFromTheLauncher(app, false);
            subjectsOnceShown(main, "No name given");
            row(laidOut(main), "No name given").getViews().getRoot().performClick();
            CommonReadActivity read = (CommonReadActivity) next(main);
            AppStart.awaitIdle();
            // The sender icon on the read page must be a drawn bitmap even with a blank name.
            ImageView sender = read.getCurrentMailViewFragment().requireView().findViewById(com.my.mail.R.id.left_icon);
            assertNotNull("the read page shows its sender", sender);
            assertTrue(sender.getDrawable() instanceof BitmapDrawable);
        } finally {
            server.stop();
        }
    }
}
