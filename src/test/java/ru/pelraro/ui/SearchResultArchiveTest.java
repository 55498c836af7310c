package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.SearchResultMailActionsFactory;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.util.MailApiCommand;

@RunWith(RobolectricTestRunner.class)
public class SearchResultArchiveTest {

    private static final String LOGIN = "anna@mail.test";

    @Test
    public void aFoundMailsArchiveActionMovesItToTheArchiveOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, LOGIN, "anna-secret");
            CommonDataManager dataManager = CommonDataManager.getInstance(app);
            dataManager.syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
            AppStart.awaitIdle();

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
            MailMessage found = (MailMessage) results.getItem(0);
            results.getMailsActionsFactory().createArchiveAction(found.getId(), found.getFolderId()).onClick(null);
            AppStart.awaitIdle();
            dataManager.syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
            AppStart.awaitIdle();

            Map<String, String> params = new HashMap<>();
            params.put("email", LOGIN);
            params.put("id", found.getId());
            assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, MailApiCommand.post(app, "api/v1/messages/message", params).getLong("folder"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theEmptyFieldOffersTheRecentSearchAndTypingOffersTheSender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, LOGIN, "anna-secret");
            AutoCompleteTextView field = searchField(Robolectric.buildActivity(SearchActivity.class).setup().get());
            field.setText("plan");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppStart.awaitIdle();

            field = searchField(Robolectric.buildActivity(SearchActivity.class).setup().get());
            List<String> rows = suggested(field, "plan");
            assertTrue("the empty field offers the recent search: " + rows, rows.contains("plan"));
            field.setText("cla");
            rows = suggested(field, "Clara Ivanova");
            assertTrue("the typed text offers the sender: " + rows, rows.contains("Clara Ivanova"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPullAfterANewMatchingMailListsItFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, LOGIN, "anna-secret");
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            AutoCompleteTextView field = searchField(search);
            field.setText("plan");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(Arrays.asList("Re: Project plan", "Re: Project plan", "Project plan"), subjects(search, 3));
            server.deliver(LOGIN, "boris@mail.test", "Plan B");
            MainScreenTest.pull(search);
            assertEquals(Arrays.asList("Plan B", "Re: Project plan", "Re: Project plan", "Project plan"), subjects(search, 4));
        } finally {
            server.stop();
        }
    }

    private static AutoCompleteTextView searchField(SearchActivity search) throws Exception {
        AppStart.awaitIdle();
        return search.findViewById(com.my.mail.R.id.search_edit_text);
    }

    /** The texts of the rows the field's drop-down shows, once they hold the awaited one. */
    private static List<String> suggested(AutoCompleteTextView field, String awaited) throws Exception {
        List<String> texts = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (!texts.contains(awaited) && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
            Thread.sleep(50);
            texts = field.isPopupShowing() ? texts(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), 0) : texts;
        }
        return texts;
    }

    /** The subjects of the shown result rows, once there are that many. */
    private static List<String> subjects(SearchActivity search, int count) throws Exception {
        RecyclerView list = search.findViewById(com.my.mail.R.id.recycler_view);
        List<String> subjects = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (subjects.size() != count && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            subjects = texts(list, com.my.mail.R.id.subject);
        }
        return subjects;
    }

    /** The texts under the view, of the text views with that id (0: of all). */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }
}
