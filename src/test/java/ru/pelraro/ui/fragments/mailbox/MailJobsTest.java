package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.dao.Dao;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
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
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.ui.writemail.ForwardActivity;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.DateFormat;

/** The mail jobs as the screens run them, against the mail server stand-in and anna's test mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

    private static final String LOGIN = "anna@mail.test";

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;
    private CommonDataManager dataManager;

    @Before
    public void signInAndSyncInbox() throws Exception {
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        MailServerHarness.signIn(app, LOGIN, "anna-secret");
        dataManager = CommonDataManager.getInstance(app);
        sync(MailBoxFolder.FOLDER_ID_INBOX);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMailOpensWithItsBodyAndDate() throws Exception {
        MailViewFragment mailView = open(mail("Lunch on Friday?"));

        String body = shadowOf(mailView.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("<b>Friday</b>"));
        assertEquals(1796638500000L, mailView.getMessageContent().getDate());
        TextView date = mailView.getView().findViewById(com.my.mail.R.id.mailbox_mailmessage_content_date);
        assertEquals(DateFormat.getInstance().formatTime(1796638500000L, app), date.getText().toString());
    }

    @Test
    public void aMailTheServerDoesNotHoldShowsTheLoadError() throws Exception {
        MailMessage gone = new MailMessage(LOGIN, "999", MailBoxFolder.FOLDER_ID_INBOX);
        MailViewFragment mailView = open(gone);

        assertEquals(View.VISIBLE, mailView.getView().findViewById(com.my.mail.R.id.retry_block).getVisibility());
        assertNull(shadowOf(mailView.getWebView()).getLastLoadDataWithBaseURL());
    }

    @Test
    public void aForwardedMailIsSentWithItsAttachmentsAndArrivesInSent() throws Exception {
        Intent intent = new Intent(app, ForwardActivity.class).putExtra("extra_new_mail_params",
                (Parcelable) new NewMailParameters.Builder().setHeaderInfo(HeaderInfoBuilder.fromMail(mail("Monthly report"))).build());
        ForwardActivity write = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ((EditText) write.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        write.findViewById(com.my.mail.R.id.new_mail_send).performClick();
        AppStart.awaitIdle();
        Intent send = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SendMailService.class, send).create().startCommand(0, 1);
        // The kept message is read, sent, then Sent is synced: each step starts from the main thread.
        for (int step = 0; step < 3; step++) {
            AppStart.awaitIdle();
        }

        MailMessage sent = mail("Fwd: Monthly report");
        assertEquals(MailBoxFolder.FOLDER_ID_SENT, sent.getFolderId());
        assertEquals(1, message(sent.getId()).getJSONArray("attachments").length());
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void aDraftOpensWithItsBody() throws Exception {
        sync(MailBoxFolder.FOLDER_ID_DRAFTS);
        Intent intent = new Intent(app, DraftActivity.class).putExtra("extra_new_mail_params",
                (Parcelable) new NewMailParameters.Builder().withHeaderInfo(HeaderInfoBuilder.fromMail(mail("Holiday dates"))).build());
        DraftActivity draft = Robolectric.buildActivity(DraftActivity.class, intent).setup().get();
        AppStart.awaitIdle();

        assertEquals("I am away from the 28th to the 4th.",
                ((EditText) draft.findViewById(com.my.mail.R.id.new_mail_body)).getText().toString().trim());
        assertEquals("Dmitry Orlov <dmitry@mail.test>", ((EditText) draft.findViewById(com.my.mail.R.id.new_mail_to)).getText().toString());
    }

    @Test
    public void movedDeletedAndMarkedMailsStaySoAfterASync() throws Exception {
        MailMessage lunch = mail("Lunch on Friday?");
        MailViewFragment mailView = open(lunch);
        mailView.toggleReadState();
        // flagged, then unflagged: the shown header follows each mark
        mailView.toggleImportant();
        mailView.toggleImportant();
        edit(mailView.getActivity(), new WaitForActionDialogComplereFactory().createMoveCompleteDialog(MailBoxFolder.FOLDER_ID_ARCHIVE,
                new EditorFactory.MailsEditorFactory(lunch.getId(), new EditOperationContextImpl(false)), new MailsUndoStringProvider(1), null));
        sync(MailBoxFolder.FOLDER_ID_TRASH);
        MailMessage old = mail("Old meeting notes");
        edit(mailView.getActivity(), new WaitForActionDialogComplereFactory().createRemoveCompleteDialog(
                new EditorFactory.MailsEditorFactory(old.getId(), new EditOperationContextImpl(false)), new MailsUndoStringProvider(1), null));
        sync(MailBoxFolder.FOLDER_ID_INBOX);
        sync(MailBoxFolder.FOLDER_ID_ARCHIVE);
        sync(MailBoxFolder.FOLDER_ID_TRASH);

        lunch = mail("Lunch on Friday?");
        assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, lunch.getFolderId());
        assertFalse(lunch.isUnread() || lunch.isFlagged());
        assertEquals(0, lunch.getChanges());
        JSONObject onServer = message(lunch.getId());
        assertFalse(onServer.getBoolean("unread") || onServer.getBoolean("flagged"));
        assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, onServer.getLong("folder"));
        assertNull(find("Old meeting notes"));
        try {
            message(old.getId());
            assertTrue("the server still holds the deleted mail", false);
        } catch (IOException expected) {
            // no_msg
        }
    }

    @Test
    public void aSearchFindsOneMailAndCountsItAnotherFindsNone() throws Exception {
        assertEquals("[Monthly report]", search("Monthly"));
        List<Long> counts = new ArrayList<>();
        dataManager.searchItems(new PersistentHolderAccessor(new AccessCallBackHolder(null, null), dataManager), subject("Monthly"), true, false)
                .start(call -> call.call(new DataManager.HeaderEventListener() {
                    @Override
                    public void onNewCountLoaded(long newEventsCount) {
                        counts.add(newEventsCount);
                    }

                    @Override
                    public void onError(HeaderEventError errorCode, boolean isTokenCleared) {
                    }
                }));
        AppStart.awaitIdle();
        assertEquals("[1]", counts.toString());
        assertEquals("[]", search("Holidays"));
    }

    private static MailboxSearch subject(String subject) {
        return new MailboxSearch.Builder().setSubject(subject).build();
    }

    // The subjects of the mails that the search screen lists.
    private String search(String subject) throws Exception {
        Intent intent = new Intent(app, SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) subject(subject))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.SUBJECT.toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppStart.awaitIdle();
        SearchMailsFragment fragment = (SearchMailsFragment) search.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.search_fragment_container);
        List<String> found = new ArrayList<>();
        for (MailListItem<?> item : fragment.getController().getAdapter().getItems()) {
            found.add(((MailMessage) item).getSubject());
        }
        return found.toString();
    }

    private void edit(FragmentActivity activity, Fragment dialog) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "edit").commitNow();
        AppStart.awaitIdle();
    }

    private void sync(long folderId) throws InterruptedException {
        dataManager.syncFolder(folderId);
        AppStart.awaitIdle();
    }

    private JSONObject message(String id) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", LOGIN);
        params.put("id", id);
        return MailApiCommand.post(app, "api/v1/messages/message", params);
    }

    private MailViewFragment open(MailMessage mail) throws InterruptedException {
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                HeaderInfoBuilder.fromMail(mail).getViewActivityIntent(app)).setup().get();
        AppStart.awaitIdle();
        return AppStart.findMailView(read.getSupportFragmentManager());
    }

    private MailMessage mail(String subject) throws Exception {
        MailMessage mail = find(subject);
        assertFalse("no mail " + subject, mail == null);
        return mail;
    }

    private MailMessage find(String subject) throws Exception {
        Dao<MailMessage, Integer> dao = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class);
        return dao.queryBuilder().where().eq("account", LOGIN).and().eq("theme", subject).queryForFirst();
    }
}
