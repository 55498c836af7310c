package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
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
}
