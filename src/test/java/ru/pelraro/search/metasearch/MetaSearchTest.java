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
import ru.pelraro.SignedInAccount;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.utils.Locator;

/** With the new search on, the search screen searches the account's contacts and letters on the mail server. */
@RunWith(RobolectricTestRunner.class)
public class MetaSearchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        SignedInAccount.signIn(app, "anna@mail.test", "anna-secret");
        Locator.locate(app, ActualConfigurationLoader.class)
                .onActualConfigurationLoaded("{\"config\":{\"search\":{\"new_mails_search_enabled\":true}}}");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aQueryShowsItsResultsAndOneWithNoneShowsNothingFound() throws Exception {
        submit("clara");
        List<String> rows = texts(search.findViewById(R.id.search_recycler), new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("Clara Ivanova"));
        assertTrue(rows.toString(), rows.contains("Re: Project plan"));
        assertEquals(View.GONE, search.findViewById(R.id.search_not_found).getVisibility());

        submit("nothing like this");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_not_found).getVisibility());
    }

    private void submit(String query) throws Exception {
        ((EditText) search.findViewById(R.id.search_input)).setText(query);
        search.findViewById(R.id.search_icon).performClick();
        View loading = search.findViewById(R.id.search_loading);
        long end = System.currentTimeMillis() + 20000;
        while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
