/*
 * Drives the search screen end to end under Robolectric against a mail server that each test
 * starts fresh, signs in to as one account and syncs the inbox of. Most tests reach the search
 * screen as a user would, through findLettersOfBoris. It opens a stored mail, long-presses the
 * sender's address bubble and follows the popup's find action, then builds a SearchActivity from
 * the intent that was started. Loading runs off the test thread, so the read helpers subjects and
 * suggested poll. They idle the app and the main looper, read the views again, and stop once the
 * expected rows show or 20 seconds pass. They return what they last saw, so a failing assertion
 * shows it. The texts and bubble helpers walk the view tree depth first.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.SearchResultMailActionsFactory;
import ru.pelraro.ui.fragments.mailbox.MailRowTap;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.util.MailApiCommand;

@RunWith(RobolectricTestRunner.class)
public class SearchResultArchiveTest {

    /**
     * The account every test signs in as; it is also the email parameter of the server query in
     * the archive test.
     */
    private static final String LOGIN = "anna@mail.test";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started in each setup and stopped after each test.
     */
    private MailServerStandIn server;

    @Before
    public void signInAndSyncInbox() throws Exception {
        // Lets start-up work finish before the server starts and the account signs in. The wait
        // runs again after the inbox sync, so its mails are stored before a test reads them.
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        MailServerHarness.signIn(app, LOGIN, "anna-secret");
        CommonDataManager.getInstance(app).syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
        AppStart.awaitIdle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFoundMailsArchiveActionMovesItToTheArchiveOnTheServer() throws Exception {
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        // Opens the search directly with a sender query for "clara", not through the mail view;
        // the search type is passed as the enum's string.
        Intent intent = new Intent(app, SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom("clara"))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppStart.awaitIdle();
        SearchMailsFragment fragment = (SearchMailsFragment) search.getSupportFragmentManager()
                .findFragmentById(com.my.mail.R.id.search_fragment_container);
        // a search by sender shows its found mails undimmed
        assertEquals(View.LAYER_TYPE_NONE, fragment.requireView().findViewById(com.my.mail.R.id.recycler_view).getLayerType());
        BaseMailMessagesAdapter<?> results = fragment.getAdapter();
        assertTrue(results.getMailsActionsFactory() instanceof SearchResultMailActionsFactory);
        // The first found mail; its id and folder id are what the archive action takes.
        MailMessage found = (MailMessage) results.getItem(0);
        // Runs the archive action as a tap would, with no view passed.
        results.getMailsActionsFactory().createArchiveAction(found.getId(), found.getFolderId()).onClick(null);
        AppStart.awaitIdle();
        // Waits for the move, then syncs the inbox again before the server is asked where the mail
        // is.
        dataManager.syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
        AppStart.awaitIdle();

        Map<String, String> params = new HashMap<>();
        params.put("email", LOGIN);
        params.put("id", found.getId());
        // Asks the server's message API for the mail by account and id and reads its folder, so
        // the check is on the server's copy, not the local database.
        assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, MailApiCommand.post(app, "api/v1/messages/message", params).getLong("folder"));
    }

    @Test
    public void aClearedFieldOffersTheRecentSearchAndTypingTheSender() throws Exception {
        AutoCompleteTextView field = findLettersOfBoris().findViewById(com.my.mail.R.id.search_edit_text);
        // An empty field must still offer past searches; the search just run from the mail view
        // was for Boris's address.
        field.setText("");
        List<String> rows = suggested(field, "boris@mail.test");
        assertTrue("the cleared field offers the recent search: " + rows, rows.contains("boris@mail.test"));
        // A partial name is expected to match a known sender by display name.
        field.setText("cla");
        rows = suggested(field, "Clara Ivanova");
        assertTrue("the typed text offers the sender: " + rows, rows.contains("Clara Ivanova"));
    }

    @Test
    public void aPullAfterANewMatchingMailListsItFirst() throws Exception {
        SearchActivity search = findLettersOfBoris();
        List<String> found = Arrays.asList("Re: Project plan", "Project plan", "Lunch on Friday?", "Old meeting notes");
        // Boris's four mails, newest first, before anything new arrives.
        assertEquals(found, subjects(search, 4));
        server.deliver(LOGIN, "boris@mail.test", "Plan B");
        // Refreshes the results by a pull; the search is not rerun any other way in this test.
        MainScreenTest.pull(search);
        List<String> pulled = new ArrayList<>(found);
        // The new mail is expected above the older results, as the newest.
        pulled.add(0, "Plan B");
        assertEquals(pulled, subjects(search, 5));
    }

    /** The search screen that "Find letters" opens, in the popup of a long press on Boris's address in his mail. */
    private SearchActivity findLettersOfBoris() throws Exception {
        // Picks the mail by its subject, held in the "theme" column, so the server's starting
        // mailbox must hold a mail with that subject.
        MailMessage mail = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class)
                .queryBuilder().where().eq("theme", "Project plan").queryForFirst();
        MailViewFragment mailView = MailRowTap.open(mail);
        // The long press on Boris's address bubble opens a popup of address actions.
        bubble(mailView.requireView(), "Boris Petrov").performLongClick();
        AppStart.awaitIdle();
        ListView actions = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Finds the find action by its localized label, so the order of rows in the popup does not
        // matter; getPosition gives -1 if the label is absent.
        int find = ((ArrayAdapter<String>) actions.getAdapter()).getPosition(app.getString(com.my.mail.R.string.action_email_find));
        actions.performItemClick(null, find, find);
        // Robolectric records the intent instead of starting the activity, so the search is built
        // from it with the extras the mail view set.
        Intent intent = shadowOf(mailView.requireActivity()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppStart.awaitIdle();
        return search;
    }

    /** The address bubble under the view that shows the text. */
    private static View bubble(View view, String text) {
        // A bubble matches if any text view inside it shows the text, for example a name shown
        // beside an address.
        if (view instanceof BubbleView && texts(view, 0).contains(text)) {
            return view;
        }
        View found = null;
        // Stops at the first match, so among several matching bubbles the first in child order
        // wins; a leaf that is not a matching bubble yields null.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = bubble(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** The texts of the rows the field's drop-down shows, as its adapter makes them, once they hold the awaited one. */
    private static List<String> suggested(AutoCompleteTextView field, String awaited) throws Exception {
        List<String> texts = new ArrayList<>();
        // A wall-clock deadline of 20 seconds, so the loop ends even if the awaited row never
        // appears.
        long end = System.currentTimeMillis() + 20000;
        while (!texts.contains(awaited) && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
            // Advances the main looper's clock by 100 ms each round, so posts delayed by filtering
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts = new ArrayList<>();
            // Rows are read only while the drop-down is showing; while it is closed the list stays
            // empty and the loop goes on.
            for (int i = 0; field.isPopupShowing() && i < field.getAdapter().getCount(); i++) {
                // Asks the adapter for a fresh row view for each position and takes all of its
                // texts, so a row with a name and an address adds both.
                texts.addAll(texts(field.getAdapter().getView(i, null, new FrameLayout(field.getContext())), 0));
            }
        }
        return texts;
    }

    /** The subjects of the shown result rows, once there are that many. */
    private static List<String> subjects(SearchActivity search, int count) throws Exception {
        RecyclerView list = search.findViewById(com.my.mail.R.id.recycler_view);
        List<String> subjects = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        // Waits for exactly count rows, so a list that does not yet hold a newly delivered mail is
        // not taken as the answer.
        while (subjects.size() != count && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A fixed measure and layout of 480 by 800 pixels makes the RecyclerView bind the rows
            // that fit, which creates the subject views; rows below that height are not read.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            subjects = texts(list, com.my.mail.R.id.subject);
        }
        return subjects;
    }

    /** The texts under the view, of the text views with that id (0: of all). */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // With id 0 every text view counts; otherwise only those with that id count, at any depth.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void theCategoryFilterPicksFromTheCategoryDialogForTheSearchThatFollows() throws Exception {
        SearchActivity search = findLettersOfBoris();
        // Delivered before filtering, so the filtered search has a newer mail from Boris that it
        // must leave out.
        server.deliver(LOGIN, "boris@mail.test", "Plan B");
        search.findViewById(com.my.mail.R.id.advanced_search).performClick();
        TextView category = search.findViewById(com.my.mail.R.id.advanced_search_category);
        category.performClick();
        // Tapping the category row starts the picker for a result; the recorded intent is used to
        // build the picker by hand.
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        AdvancedFiltersPickersActivity picker = Robolectric.buildActivity(AdvancedFiltersPickersActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker shows its choices as the list of an alert dialog.
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int travel = 0;
        // Scans for the travel category's position instead of assuming the order of the list.
        while (rows.getAdapter().getItem(travel) != MailItemTransactionCategory.TRAVEL) {
            travel++;
        }
        rows.performItemClick(rows.getAdapter().getView(travel, null, rows), travel, rows.getAdapter().getItemId(travel));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass the picker's result back on its own, so the search receives it
        // explicitly before the filters are applied.
        shadowOf(search).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        search.findViewById(com.my.mail.R.id.advanced_search_apply).performClick();

        assertEquals("Category: Travel", category.getText().toString());
        // The filter button stays selected while a filter is in force.
        assertTrue(search.findViewById(com.my.mail.R.id.advanced_search).isSelected());
        // Boris's letters of that category only: one held on the device, one found on the server
        assertEquals(Arrays.asList("Project plan", "Old meeting notes"), subjects(search, 2));
        assertNull("the server's search hands no mail of another category", OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority())
                .getDao(MailMessage.class).queryBuilder().where().eq("theme", "Plan B").queryForFirst());
    }

    @Test
    public void theBackKeyClosesTheOpenAdvancedFiltersBeforeTheSearch() throws Exception {
        SearchActivity search = findLettersOfBoris();
        search.findViewById(com.my.mail.R.id.advanced_search).performClick();
        // Gives the filter panel one second of looper time to show before its visibility is
        // checked; the same wait follows the back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View filters = search.findViewById(com.my.mail.R.id.advanced_search_view);
        assertEquals(View.VISIBLE, filters.getVisibility());
        search.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("back closes the filters", View.GONE, filters.getVisibility());
        // Back is taken by the panel, so the activity does not finish.
        assertFalse("and keeps the search", search.isFinishing());
    }
}
