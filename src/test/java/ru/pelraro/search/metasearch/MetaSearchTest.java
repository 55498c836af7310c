/*
 * Starts the mail server harness, signs in, enables the new search through a loaded configuration
 * and opens SearchActivity. The tests drive the screen as a user would: submit types a query into
 * the input, clicks the search icon and waits in awaitResults. They then read what is on screen by
 * walking the visible view tree: views collects the visible views depth-first, texts takes their
 * TextView texts, and shown keeps only the texts of views with a given id. awaitResults polls
 * until loading has ended and the window's texts stop changing.
 */
package ru.pelraro.search.metasearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.utils.Locator;

/** With the new search on and the analytics started (the sign-in accepts the license agreement), the search screen searches the account's contacts and letters on the mail server. */
@RunWith(RobolectricTestRunner.class)
public class MetaSearchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        // Lets the app's start work settle before the server and sign-in.
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
        Locator.locate(app, ActualConfigurationLoader.class)
                .onActualConfigurationLoaded("{\"config\":{\"search\":{\"new_mails_search_enabled\":true}}}");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Runs what the activity posted to the main looper during setup before a test types a
        // query.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // The offline test stops the server itself and clears the field, so it is not stopped a
        // second time here.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aQueryShowsItsResultsAndOneWithNoneShowsNothingFound() throws Exception {
        submit("clara");
        List<String> rows = texts(search.findViewById(R.id.search_recycler), new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("Clara Ivanova"));
        assertTrue(rows.toString(), rows.contains("Re: Project plan"));
        String senders = shown(R.id.superappsearch_letter_from);
        // The sender text must have the name but no "<", so a sender shows without an address in
        // angle brackets.
        assertTrue(senders, senders.contains("Clara Ivanova") && !senders.contains("<"));
        assertEquals(View.GONE, search.findViewById(R.id.search_not_found).getVisibility());

        submit("nothing like this");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_not_found).getVisibility());
    }

    @Test
    public void theUnreadFilterSearchesTheUnreadLettersOnly() throws Exception {
        submit("plan");
        // Three letters match in list order; after the unread filter only one is left.
        assertEquals("[Re: Project plan, Re: Project plan, Project plan]", shown(R.id.superappsearch_letter_subject));

        // The filter chip is found by its shown text among the recycler's visible views, and only
        // the first match is clicked.
        for (View chip : views(search.findViewById(R.id.search_recycler), new ArrayList<>())) {
            if (chip instanceof TextView && ((TextView) chip).getText().toString().equals("Unread")) {
                chip.performClick();
                break;
            }
        }
        awaitResults();
        assertEquals("[Re: Project plan]", shown(R.id.superappsearch_letter_subject));
    }

    @Test
    public void aServerThatCantBeReachedShowsTheOfflineSnackbar() throws Exception {
        server.stop();
        server = null;
        submit("clara");
        List<String> shown = texts(search.findViewById(R.id.search_snackbar_container), new ArrayList<>());
        // The expected text comes from the app's string resource, so the check follows the
        // resource rather than a literal.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.superappsearch_no_internet)));
    }

    // The texts of the shown views with that id in the list.
    private String shown(int id) {
        List<String> subjects = new ArrayList<>();
        for (View view : views(search.findViewById(R.id.search_recycler), new ArrayList<>())) {
            if (view.getId() == id) {
                // Every view with the id is cast to TextView; the list's toString, such as "[A,
                // B]", is what the unread test compares whole.
                subjects.add(((TextView) view).getText().toString());
            }
        }
        return subjects.toString();
    }

    private void submit(String query) throws Exception {
        ((EditText) search.findViewById(R.id.search_input)).setText(query);
        search.findViewById(R.id.search_icon).performClick();
        awaitResults();
    }

    // Until the search has ended and the list shows the same texts twice: its differ runs off the main thread.
    private void awaitResults() throws Exception {
        View loading = search.findViewById(R.id.search_loading);
        // A 20-second limit; when it runs out the loop just stops and the assertions that follow
        // report what is on screen.
        long end = System.currentTimeMillis() + 20000;
        String shown = null;
        String before;
        do {
            AppStart.awaitIdle();
            Thread.sleep(50);
            // shown starts null, so at least two passes are needed: the first pass's text never
            // equals the null before it.
            before = shown;
            shown = texts(search.getWindow().getDecorView(), new ArrayList<>()).toString();
        } while ((loading.getVisibility() == View.VISIBLE || !shown.equals(before)) && System.currentTimeMillis() < end);
        // Runs anything the last pass left posted to the main looper before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View root, List<String> into) {
        // The views are gathered into a fresh list, and only the texts are added to the caller's
        // list.
        for (View view : views(root, new ArrayList<>())) {
            if (view instanceof TextView) {
                into.add(((TextView) view).getText().toString());
            }
        }
        return into;
    }

    // The shown views under the root, the root first.
    private static List<View> views(View view, List<View> into) {
        // A view that is not VISIBLE is skipped together with its whole subtree, even if its
        // children are visible.
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
