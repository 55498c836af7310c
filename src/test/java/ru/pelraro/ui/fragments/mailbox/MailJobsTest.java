/*
 * Runs the app's mail screens end to end under Robolectric against a local test mail server. Each
 * test signs in a test account, syncs the inbox into the local database, and drives read, write,
 * search and dialog screens through their views. It then checks the local rows and, through the
 * server's message API, what the server holds. Helpers find mails by subject in the database, open
 * the read screen or the reply menu, run SendMailService by hand, and wait with AppStart.awaitIdle
 * before any result is read.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.stmt.QueryBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import configserver.ConfigServer;
import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailApplication;
import ru.pelraro.MailServerHarness;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.setup.SetUpConfigurationRepository;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.MailsActivity;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.dialogs.WaitForActionDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.ui.writemail.EditNewMailActivity;
import ru.pelraro.ui.writemail.ForwardActivity;
import ru.pelraro.ui.writemail.RedirectActivity;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.DateFormat;

/** The mail jobs as the screens run them, against the mail server stand-in and anna's test mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

    /**
     * Every helper filters the local database and the server queries by this account.
     */
    private static final String LOGIN = "anna@mail.test";

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;
    private CommonDataManager dataManager;

    /**
     * The order matters: start-up work is drained, the server started, the account signed in and
     * only then the inbox synced. mail() lookups depend on the inbox rows this sync writes.
     */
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
    public void aMailOpensWithItsBodyDateAndCcLineAndTheReadScreensMenu() throws Exception {
        // The date assertions below use the mail's date in milliseconds, rendered through the same
        // DateFormat as the view.
        MailViewFragment mailView = MailRowTap.open(mail("Lunch on Friday?"));

        // The body is whatever was last given to the WebView through loadDataWithBaseURL.
        String body = shadowOf(mailView.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("<b>Friday</b>"));
        assertEquals(1796638500000L, mailView.getMessageContent().getDate());
        TextView date = mailView.getView().findViewById(com.my.mail.R.id.mailbox_mailmessage_content_date);
        assertEquals(DateFormat.getInstance().formatTime(1796638500000L, app), date.getText().toString());
        // no Cc, no Cc line; the menu holds the read screen's items, not the list's
        assertEquals(View.GONE, mailView.getView().findViewById(com.my.mail.R.id.cc_addr_block).getVisibility());
        Menu menu = ((CommonReadActivity) mailView.requireActivity()).getToolbar().getMenu();
        assertNotNull(menu.findItem(com.my.mail.R.id.toolbar_mailview_action_move));
        assertNull(menu.findItem(com.my.mail.R.id.toolbar_action_select_all));
        // This mail has a Cc, so the block shows with its label and the Cc name.
        View cc = MailRowTap.open(mail("Project plan")).getView().findViewById(com.my.mail.R.id.cc_addr_block);
        assertEquals(View.VISIBLE, cc.getVisibility());
        assertEquals("Cc", text(cc.findViewById(com.my.mail.R.id.label)));
        assertEquals("Clara Ivanova", text(cc.findViewById(com.vk.qr.R.id.text)));
    }

    @Test
    public void aMailTheServerDoesNotHoldShowsTheLoadError() throws Exception {
        // Built locally with an id the server does not hold and opened straight from an intent,
        // since no list row exists for it.
        MailMessage gone = new MailMessage(LOGIN, "999", MailBoxFolder.FOLDER_ID_INBOX);
        MailViewFragment mailView = open(gone);

        // A failed load shows the retry block and gives the WebView nothing.
        assertEquals(View.VISIBLE, mailView.getView().findViewById(com.my.mail.R.id.retry_block).getVisibility());
        assertNull(shadowOf(mailView.getWebView()).getLastLoadDataWithBaseURL());
    }

    @Test
    public void theReplyMenusButtonRepliesToTheShownMailAlsoAfterPaging() throws Exception {
        // answer() with the main button clicks it twice: once to expand the menu, once to reply.
        Activity lunch = answer(mail("Lunch on Friday?"), com.my.mail.R.id.reply_menu_main_button);
        assertEquals("Boris Petrov <boris@mail.test>", text(lunch, com.my.mail.R.id.new_mail_to));
        // Clara's mail of the thread, then a swipe to the newer one, Boris's
        Activity read = MailRowTap.open(mail("Re: Project plan", "Clara")).requireActivity();
        ViewPager pager = read.findViewById(com.my.mail.R.id.read_pager);
        // Moves one page left, and awaitIdle lets that page load before the menu is used.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        AppStart.awaitIdle();
        // Reuses the already open read screen, so the reply is built from the page now shown.
        Activity plan = answer(read, com.my.mail.R.id.reply_menu_main_button);
        assertEquals("Re: Re: Project plan", text(plan, com.my.mail.R.id.new_mail_subject));
        send(plan);

        // Checked on the server's Sent, which proves the reply went to the sender of the swiped-to
        // mail.
        assertEquals("Boris Petrov <boris@mail.test>", sent("Re: Re: Project plan").getString("to"));
    }

    @Test
    public void theReadScreenRecreatedAfterASwipeShowsTheSwipedMailOnOnePage() throws Exception {
        // Built directly rather than through a row tap so that its controller can recreate the
        // screen.
        ActivityController<CommonReadActivity> read = Robolectric.buildActivity(CommonReadActivity.class,
                HeaderInfoBuilder.fromMail(mail("Lunch on Friday?")).getViewActivityIntent(app)).setup();
        AppStart.awaitIdle();
        ViewPager pager = read.get().findViewById(com.my.mail.R.id.read_pager);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        AppStart.awaitIdle();
        // The id, subject and body are captured before recreation to compare with the restored
        // page.
        MailViewFragment before = read.get().getCurrentMailViewFragment();
        String swiped = before.getMailMessageId();
        String subject = text(before.getView().findViewById(com.my.mail.R.id.mailbox_mailmessage_content_theme));
        String body = shadowOf(before.getWebView()).getLastLoadDataWithBaseURL().data;
        read.recreate();
        AppStart.awaitIdle();

        MailViewFragment shown = read.get().getCurrentMailViewFragment();
        assertEquals(swiped, shown.getMailMessageId());
        // the restored page shows its mail's body and subject, not the error block
        assertNotNull(shadowOf(shown.getWebView()).getLastLoadDataWithBaseURL());
        assertEquals(body, shadowOf(shown.getWebView()).getLastLoadDataWithBaseURL().data);
        assertEquals(subject, text(shown.getView().findViewById(com.my.mail.R.id.mailbox_mailmessage_content_theme)));
        assertEquals(View.GONE, shown.getView().findViewById(com.my.mail.R.id.retry_block).getVisibility());
        List<String> pages = new ArrayList<>();
        for (Fragment page : read.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MailViewFragment) {
                pages.add(((MailViewFragment) page).getMailMessageId());
            }
        }
        // A set smaller than the list would mean one mail has two pages after the restore.
        assertEquals(pages.toString(), new HashSet<>(pages).size(), pages.size());
    }

    @Test
    public void replyAllGoesToAllCorrespondentsButTheAccountItself() throws Exception {
        // The first menu item replies to all: the sender in To, the other correspondent in Cc.
        Activity first = answer(mail("Project plan"), com.my.mail.R.id.reply_menu_first_item);
        assertEquals("Boris Petrov <boris@mail.test>", text(first, com.my.mail.R.id.new_mail_to));
        assertEquals("Clara Ivanova <clara@mail.test>", text(first, com.my.mail.R.id.new_mail_cc));
        Activity second = answer(mail("Re: Project plan", "Clara"), com.my.mail.R.id.reply_menu_first_item);
        send(second);

        JSONObject sent = sent("Re: Re: Project plan");
        // Both correspondents end up in To with Cc empty, and the account's own address appears in
        // neither.
        assertEquals("Clara Ivanova <clara@mail.test>, Boris Petrov <boris@mail.test>", sent.getString("to"));
        assertEquals("", sent.getString("cc"));
    }

    @Test
    public void aForwardCarriesTheMailsTextAndAttachments() throws Exception {
        // The second menu item forwards, and the write screen's body already holds the forwarded
        // text.
        Activity lunch = answer(mail("Lunch on Friday?"), com.my.mail.R.id.reply_menu_second_item);
        assertEquals("Shall we have lunch on Friday at noon?", text(lunch, com.my.mail.R.id.new_mail_body));
        Activity report = answer(mail("Monthly report"), com.my.mail.R.id.reply_menu_second_item);
        ((EditText) report.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        send(report);

        JSONObject sent = sent("Fwd: Monthly report");
        assertTrue(sent.getString("body_html"), sent.getString("body_html").contains("The report is attached."));
        // One attachment is carried into the forward.
        assertEquals(1, sent.getJSONArray("attachments").length());
        // A send that succeeds leaves no notification.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void aRedirectPassesTheMailOnWithItsBodyAndAttachments() throws Exception {
        redirect(mail("Monthly report"));
        redirect(mail("Lunch on Friday?"));

        JSONObject report = sent("Monthly report");
        // The address typed in redirect() is the recipient, and the subject keeps no prefix, so
        // sent() finds it by the original subject.
        assertEquals("boris@mail.test", report.getString("to"));
        assertTrue(report.getString("body_html"), report.getString("body_html").contains("The report is attached."));
        assertEquals(1, report.getJSONArray("attachments").length());
        assertTrue(sent("Lunch on Friday?").getString("body_html").contains("<b>Friday</b>"));
    }

    @Test
    public void theSendingNotificationNamesARecipientByNameOrElseByAddress() throws Exception {
        Activity reply = answer(mail("Lunch on Friday?"), com.my.mail.R.id.reply_menu_main_button);
        Activity forward = answer(mail("Monthly report"), com.my.mail.R.id.reply_menu_second_item);
        ((EditText) forward.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        // With the server stopped both sends fail, so the notification stays to be read.
        server.stop();
        // the account's one sending notification tells of the message sent last
        send(reply);
        // The To field has a display name, so the notification shows the name.
        assertEquals("Boris Petrov\nRe: Lunch on Friday?", notificationText());
        send(forward);
        // The To field holds a bare address, so the notification shows that address.
        assertEquals("boris@mail.test\nFwd: Monthly report", notificationText());
    }

    @Test
    public void createEventInvitesAllCorrespondentsButTheAccountItself() throws Exception {
        // Attendees come out comma-separated without the account's own address, in an order that
        // differs between the two mails.
        assertEquals("boris@mail.test,clara@mail.test", attendees(mail("Project plan")));
        assertEquals("clara@mail.test,boris@mail.test", attendees(mail("Re: Project plan", "Clara")));
    }

    @Test
    public void aDraftOpensWithItsBodyAndOnceSentLeavesDraftsForSent() throws Exception {
        // Drafts is synced so that mail() finds the draft's row.
        sync(MailBoxFolder.FOLDER_ID_DRAFTS);
        MailMessage held = mail("Holiday dates");
        DraftActivity draft = write(DraftActivity.class, held);
        AppStart.awaitIdle();

        // Trimmed, since the body field may surround the draft's text with blank lines.
        assertEquals("I am away from the 28th to the 4th.",
                ((EditText) draft.findViewById(com.my.mail.R.id.new_mail_body)).getText().toString().trim());
        assertEquals("Dmitry Orlov <dmitry@mail.test>", ((EditText) draft.findViewById(com.my.mail.R.id.new_mail_to)).getText().toString());
        send(draft);
        // the draft's row is gone, so the one mail of its subject is the sent one
        assertEquals(MailBoxFolder.FOLDER_ID_SENT, mail("Holiday dates").getFolderId());
        // Sending removed the draft from the server as well as from the device.
        assertFalse(onServer(held.getId()));
    }

    @Test
    public void aRedirectThatCouldNotBeSentOffersCancelNotEdit() throws Exception {
        RedirectActivity write = write(RedirectActivity.class, mail("Monthly report"));
        ((EditText) write.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        // With the server stopped the send fails, leaving the failure notification.
        server.stop();
        send(write);

        Notification notSent = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(com.my.mail.R.string.notification_sending_message_failed), notSent.extras.getString(Notification.EXTRA_TITLE));
        // A failed redirect offers one action, cancel, where the forward in the next test also
        // offers Edit.
        assertEquals(1, notSent.actions.length);
        assertEquals(app.getString(com.my.mail.R.string.notification_action_cancel), notSent.actions[0].title.toString());
    }

    @Test
    public void aMessageTakenBackThroughItsNotificationAndSentAgainStaysAForward() throws Exception {
        MailMessage report = mail("Monthly report");
        ForwardActivity write = write(ForwardActivity.class, report);
        ((EditText) write.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        server.stop();
        // The failed send keeps the message, and its notification offers Edit as its last action.
        send(write);
        Notification notSent = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Notification.Action edit = notSent.actions[notSent.actions.length - 1];
        assertEquals(app.getString(com.my.mail.R.string.notification_action_edit), edit.title.toString());
        // The Edit action's saved intent opens the edit screen. EditNewMailFragment fills the form
        // from the kept message.
        Activity again = Robolectric.buildActivity(EditNewMailActivity.class, shadowOf(edit.actionIntent).getSavedIntent()).setup().get();
        AppStart.awaitIdle();
        // The server is still stopped, so the message is kept again rather than sent.
        again.findViewById(com.my.mail.R.id.new_mail_send).performClick();
        AppStart.awaitIdle();

        List<SendMessagePersistParamsImpl> kept = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority())
                .getDao(SendMessagePersistParamsImpl.class).queryForAll();
        // One kept row means the resend replaced the kept message instead of adding one.
        // EditNewMailFragment sends under the same id and copies its forward id.
        assertEquals(1, kept.size());
        assertEquals(report.getId(), kept.get(0).getForwardId());
    }

    @Test
    public void movedDeletedAndMarkedMailsStaySoAfterASync() throws Exception {
        MailMessage lunch = mail("Lunch on Friday?");
        MailViewFragment mailView = MailRowTap.open(lunch);
        // Each edit below goes to the server before the syncs, which must not undo any of them.
        mailView.toggleReadState();
        // flagged, then unflagged: the shown header follows each mark
        mailView.toggleImportant();
        mailView.toggleImportant();
        // The move runs through the wait dialog that the screens use, added by edit().
        edit(mailView.getActivity(), new WaitForActionDialogComplereFactory().createMoveCompleteDialog(MailBoxFolder.FOLDER_ID_ARCHIVE,
                new EditorFactory.MailsEditorFactory(lunch.getId(), new EditOperationContextImpl(false)), new MailsUndoStringProvider(1), null));
        // Trash is synced so that the trashed mail is in the local database to be found.
        sync(MailBoxFolder.FOLDER_ID_TRASH);
        MailMessage old = mail("Old meeting notes");
        // Removing a mail that is already in Trash deletes it; the assertions expect it gone from
        // the device and the server.
        edit(mailView.getActivity(), new WaitForActionDialogComplereFactory().createRemoveCompleteDialog(
                new EditorFactory.MailsEditorFactory(old.getId(), new EditOperationContextImpl(false)), new MailsUndoStringProvider(1), null));
        sync(MailBoxFolder.FOLDER_ID_INBOX);
        sync(MailBoxFolder.FOLDER_ID_ARCHIVE);
        sync(MailBoxFolder.FOLDER_ID_TRASH);

        lunch = mail("Lunch on Friday?");
        assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, lunch.getFolderId());
        assertFalse(lunch.isUnread() || lunch.isFlagged());
        // No local changes are left pending once the syncs are done.
        assertEquals(0, lunch.getChanges());
        JSONObject onServer = message(lunch.getId());
        // The server's copy matches: read, unflagged and in Archive.
        assertFalse(onServer.getBoolean("unread") || onServer.getBoolean("flagged"));
        assertEquals(MailBoxFolder.FOLDER_ID_ARCHIVE, onServer.getLong("folder"));
        assertNull(find("Old meeting notes"));
        assertFalse("the server still holds the deleted mail", onServer(old.getId()));
    }

    @Test
    public void aSearchFindsOneMailAndCountsItAnotherFindsNone() throws Exception {
        assertEquals("[Monthly report]", search("Monthly"));
        List<Long> counts = new ArrayList<>();
        // A search run through the data manager directly, whose listener is called at once by the
        // callback passed to start. One match gives one count of 1.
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
        // A subject with no mail gives an empty list.
        assertEquals("[]", search("Holidays"));
    }

    private static MailboxSearch subject(String subject) {
        return new MailboxSearch.Builder().setSubject(subject).build();
    }

    // The subjects of the mails that the search screen lists.
    private String search(String subject) throws Exception {
        // The query goes in as a Parcelable and the search type as the name of its enum value.
        Intent intent = new Intent(app, SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) subject(subject))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.SUBJECT.toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppStart.awaitIdle();
        SearchMailsFragment fragment = (SearchMailsFragment) search.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.search_fragment_container);
        List<String> found = new ArrayList<>();
        // Every listed item is taken to be a MailMessage, so a search result of another kind would
        // throw here.
        for (MailListItem<?> item : fragment.getController().getAdapter().getItems()) {
            found.add(((MailMessage) item).getSubject());
        }
        return found.toString();
    }

    private void edit(FragmentActivity activity, Fragment dialog) throws InterruptedException {
        // commitNow adds and starts the dialog at once, so its edit begins before the wait.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "edit").commitNow();
        AppStart.awaitIdle();
    }

    private void sync(long folderId) throws InterruptedException {
        // The sync runs in the background, and the wait lets its rows land before anything is
        // read.
        dataManager.syncFolder(folderId);
        AppStart.awaitIdle();
    }

    // The write screen opened for the mail.
    private <T extends Activity> T write(Class<T> screen, MailMessage mail) {
        // The write screen takes the mail's header info under this extra, as a screen opened on
        // that mail would.
        Intent intent = new Intent(app, screen).putExtra("extra_new_mail_params",
                (Parcelable) new NewMailParameters.Builder().withHeaderInfo(HeaderInfoBuilder.fromMail(mail)).build());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // Sends the write screen's message as its Send button does, through SendMailService.
    private void send(Activity write) throws InterruptedException {
        // Send keeps the message and asks for SendMailService, which Robolectric only records and
        // does not start.
        write.findViewById(com.my.mail.R.id.new_mail_send).performClick();
        AppStart.awaitIdle();
        // The recorded intent builds the service and delivers one start command, which begins the
        // send.
        Robolectric.buildService(SendMailService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The kept message is read, sent, then Sent is synced and a sent draft removed: each step starts from the main thread.
        for (int step = 0; step < 5; step++) {
            AppStart.awaitIdle();
        }
    }

    // The write screen that the read screen's reply menu opens for the mail: expanded, its button
    // replies, its items reply to all and forward.
    private Activity answer(MailMessage mail, int control) throws Exception {
        return answer(MailRowTap.open(mail).requireActivity(), control);
    }

    private Activity answer(Activity read, int control) throws Exception {
        // The first click expands the menu; the control clicked next picks the action.
        read.findViewById(com.my.mail.R.id.reply_menu_main_button).performClick();
        read.findViewById(control).performClick();
        return started(read);
    }

    private Activity started(Activity from) throws Exception {
        // The shadow records the screen the read screen asked to start. Resolving the intent gives
        // its class, so the real write screen is built and run.
        Intent intent = shadowOf(from).getNextStartedActivity();
        String screen = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity write = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
        AppStart.awaitIdle();
        return write;
    }

    // Redirects the mail to boris from the read screen's menu.
    private void redirect(MailMessage mail) throws Exception {
        MailViewFragment mailView = MailRowTap.open(mail);
        // Redirect is picked through the read screen's own option handler.
        mailView.onOptionsItemSelected(new RoboMenuItem(com.my.mail.R.id.toolbar_mailview_action_redirect));
        Activity write = started(mailView.requireActivity());
        ((EditText) write.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        send(write);
    }

    // The attendees of the event that the read screen's "create event" opens for the mail.
    private String attendees(MailMessage mail) throws Exception {
        MailViewFragment mailView = MailRowTap.open(mail);
        mailView.onOptionsItemSelected(new RoboMenuItem(com.my.mail.R.id.toolbar_mailview_action_create_event));
        Intent calendar = shadowOf(mailView.requireActivity()).getNextStartedActivity();
        // The calendar screen receives a URL whose attendees parameter holds the invited
        // addresses.
        return Uri.parse(calendar.getStringExtra("extra_calendar_url")).getQueryParameter("attendees");
    }

    private String notificationText() {
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected, so a second failed send has to update it rather
        // than add another.
        assertEquals(1, shown.size());
        return shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String text(Activity screen, int field) {
        return text(screen.findViewById(field));
    }

    private static String text(View field) {
        // The cast covers both TextView and EditText fields.
        return ((TextView) field).getText().toString();
    }

    // The newest mail of the subject in the account's Sent on the server.
    private JSONObject sent(String subject) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", LOGIN);
        params.put("subject", subject);
        params.put("folder", String.valueOf(MailBoxFolder.FOLDER_ID_SENT));
        JSONArray found = MailApiCommand.post(app, "api/v1/messages/search", params).getJSONArray("messages");
        // The assertion names the subject that is missing from Sent.
        assertTrue("no " + subject + " in Sent", found.length() > 0);
        // The search result carries only ids, so the full message is fetched by the first one.
        return message(found.getJSONObject(0).getString("id"));
    }

    private void categoryOnServer(String subject, String category) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("login", LOGIN);
        params.put("id", mail(subject).getId());
        params.put("category", category);
        // Changes the category on the server alone; the device sees it only after a sync.
        MailApiCommand.post(app, "api/v1/messages/category/change", params);
    }

    /**
     * A message the server does not hold makes message() throw IOException, which counts as
     * absence; any other exception propagates.
     */
    private boolean onServer(String id) throws Exception {
        try {
            message(id);
            return true;
        } catch (IOException noMsg) {
            return false;
        }
    }

    private JSONObject message(String id) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", LOGIN);
        params.put("id", id);
        return MailApiCommand.post(app, "api/v1/messages/message", params);
    }

    private MailViewFragment open(MailMessage mail) throws InterruptedException {
        // Opens the read screen from an intent without the list, so it also works for mails that
        // have no row.
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                HeaderInfoBuilder.fromMail(mail).getViewActivityIntent(app)).setup().get();
        AppStart.awaitIdle();
        return read.getCurrentMailViewFragment();
    }

    private MailMessage mail(String subject) throws Exception {
        MailMessage mail = find(subject);
        // The message names the subject that was not found.
        assertFalse("no mail " + subject, mail == null);
        return mail;
    }

    private MailMessage find(String subject) throws Exception {
        // Returns null when the account holds no mail of that subject.
        return mails().where().eq("account", LOGIN).and().eq("theme", subject).queryForFirst();
    }

    // The mail of the subject that the sender (the start of its name) wrote.
    private MailMessage mail(String subject, String sender) throws Exception {
        // The LIKE with a trailing % matches senders whose full sender text starts with the given
        // text, which tells apart the mails of a thread that share a subject.
        return mails().where().eq("account", LOGIN).and().eq("theme", subject).and().like("from_full", sender + "%").queryForFirst();
    }

    private QueryBuilder<MailMessage, ?> mails() throws Exception {
        // Queries go straight to the app's database, the same one the screens fill.
        return OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class).queryBuilder();
    }

    @Test
    public void aMailMovedFromTheReadScreensMenuNamesTheUsersFolderInTheNotice() throws Exception {
        // A second account is signed in; the lookup below does not filter by account.
        MailServerHarness.signIn(app, "eva@mail.test", "eva-secret");
        sync(MailBoxFolder.FOLDER_ID_INBOX);
        MailViewFragment mailView = MailRowTap.open(mails().where().eq("theme", "Kick-off agenda").queryForFirst());
        MailRowTap.tapMenuEntry(mailView, "Move");
        // The user's own folder is picked from the move dialog's list.
        MailRowTap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Projects");

        assertEquals("Letter moved to Projects", text(mailView.requireActivity(), com.my.mail.R.id.snackbar_text));
        // the screen goes with its snack bar, which the snack bars' manager would keep past the test
        MailRowTap.readScreen.destroy();
        AppStart.awaitIdle();
    }

    @Test
    public void remindSnoozesTheMailUntilThePickedDateAndTimeAndTheReadScreenSaysWhen() throws Exception {
        MailMessage lunch = mail("Lunch on Friday?");
        MailViewFragment mailView = MailRowTap.open(lunch);
        MailRowTap.tapMenuEntry(mailView, "Remind");
        // Two days ahead; the date and time pickers open one after the other.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.awaitIdle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.awaitIdle();

        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        // The expected instant keeps the current time's milliseconds, and dividing by 1000 drops
        // them, matching the server's value in seconds.
        assertEquals(at.getTimeInMillis() / 1000L, message(lunch.getId()).getLong("snoozed_until"));
        String reminder = app.getString(com.my.mail.R.string.letter_reminder_at, DateUtils.formatDateTime(app, at.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        assertEquals(reminder, text(mailView.getView().findViewById(com.my.mail.R.id.letter_reminder_text)));
        // Remind leaves the overflow, and the block stays when the screen is made anew (turned)
        ((CommonReadActivity) mailView.requireActivity()).getToolbar().showOverflowMenu();
        AppStart.awaitIdle();
        // The open overflow menu's popup list holds the entries to check.
        ListAdapter entries = ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            assertFalse("Remind".equals(String.valueOf(entries.getItem(i))));
        }
        mailView.requireActivity().recreate();
        AppStart.awaitIdle();
        // Recreation makes a new read screen, found among the resumed activities.
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown instanceof CommonReadActivity) {
                mailView = ((CommonReadActivity) shown).getCurrentMailViewFragment();
            }
        }
        assertEquals(reminder, text(mailView.getView().findViewById(com.my.mail.R.id.letter_reminder_text)));
    }

    @Test
    public void aCategoryPickedInTheReadScreensDialogIsTheMailsOnTheServerAndNoneDropsIt() throws Exception {
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app)).onActualConfigurationLoaded(
                "{\"config\":{\"change_category\":{\"categorized\":[\"plate\"],\"uncategorized\":[\"plate\"]}}}");
        MailMessage lunch = mail("Lunch on Friday?");
        MailViewFragment mailView = MailRowTap.open(lunch);
        MailRowTap.tapMenuEntry(mailView, "Change category");
        pickCategory("Travel");
        // The server stores the category as an upper-case key.
        assertEquals("TRAVEL", message(lunch.getId()).getString("category"));
        assertEquals("Travel", text(mailView.getView().findViewById(com.my.mail.R.id.category_name)));
        MailRowTap.tapMenuEntry(mailView, "Change category");
        // The dialog checks the mail's current category.
        assertEquals("Travel", checkedCategory());
        ShadowDialog.getLatestDialog().cancel();
        // Back to the same list, no sync, and the mail's row tapped again
        mailView.requireActivity().onBackPressed();
        AppStart.awaitIdle();
        // Without a sync the category can only come from the device's own record of the earlier
        // pick.
        mailView = reopen(lunch);
        MailRowTap.tapMenuEntry(mailView, "Change category");
        assertEquals("Travel", checkedCategory());
        ShadowDialog.getLatestDialog().cancel();
        // after a sync the mail, opened anew, has the category the server holds
        sync(MailBoxFolder.FOLDER_ID_INBOX);
        mailView = MailRowTap.open(lunch);
        MailRowTap.tapMenuEntry(mailView, "Change category");
        assertEquals("Travel", checkedCategory());
        pickCategory("No category");
        // Picking "No category" leaves the server's category field null.
        assertTrue(message(lunch.getId()).isNull("category"));
    }

    // Taps the mail's row on the list screen still shown (as after Back) and gives the read screen's mail view.
    private static MailViewFragment reopen(MailMessage mail) throws Exception {
        // Throws if no list screen is resumed.
        for (Activity main : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (main instanceof MailsActivity) {
                return MailRowTap.open((MailsActivity) main, mail);
            }
        }
        throw new AssertionError("no list screen");
    }

    // The row of the category dialog's list that is checked.
    private static String checkedCategory() {
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The checked row's item is read as text.
        return String.valueOf(rows.getItemAtPosition(rows.getCheckedItemPosition()));
    }

    // Taps the row of the category dialog's list that shows the name.
    private void pickCategory(String name) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title check makes sure the category dialog, not some other dialog, is the latest
        // one.
        assertEquals("Category", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        MailRowTap.tap(dialog.getListView(), name);
    }

    @Test
    public void theReadScreensArchiveIsTakenBackByItsSnackbarsUndoOnTheDeviceAndTheServer() throws Exception {
        MailMessage lunch = mail("Lunch on Friday?");
        MailViewFragment mailView = MailRowTap.open(lunch);
        MailRowTap.tapMenuEntry(mailView, "Archive");
        Activity read = mailView.requireActivity();
        assertEquals("Letter archived", text(read, com.my.mail.R.id.snackbar_text));
        // Undo is pressed while the snack bar is still shown.
        read.findViewById(com.my.mail.R.id.snackbar_action).performClick();
        AppStart.awaitIdle();
        // The sync makes the assertions also cover what the server holds.
        sync(MailBoxFolder.FOLDER_ID_INBOX);

        assertEquals(MailBoxFolder.FOLDER_ID_INBOX, mail("Lunch on Friday?").getFolderId());
        assertEquals(MailBoxFolder.FOLDER_ID_INBOX, message(lunch.getId()).getLong("folder"));
    }

    @Test
    public void theCategoryFeedbackPlateShowsAsTheConfigurationSaysNamesTheCategoryAndSendsTheAnswer() throws Exception {
        // the server has put the mail under Travel
        categoryOnServer("Lunch on Friday?", "TRAVEL");
        sync(MailBoxFolder.FOLDER_ID_INBOX);
        MailMessage lunch = mail("Lunch on Friday?");
        // Before the configuration turns it on, no plate shows for a categorized mail.
        assertNull(plateText(MailRowTap.open(lunch), com.my.mail.R.id.plate_title));

        // the configuration server turns the plate on, once a day (by default)
        ConfigServer config = new ConfigServer(0, new File(getClass().getClassLoader().getResource("config/category_feedback_config.json").toURI()));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_host", config.getHost()).commit();
        // Setting up the configuration repository again makes it load from the new host.
        new SetUpConfigurationRepository() { }.setUp((MailApplication) app);
        // Waits up to ten seconds for the thread named "ActualConfiguration" to finish loading.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ActualConfiguration".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        AppStart.awaitIdle();
        config.stop();
        // a pick in the dialog: the plate asks about it in place of the category notice
        MailMessage report = mail("Monthly report");
        MailViewFragment mailView = MailRowTap.open(report);
        MailRowTap.tapMenuEntry(mailView, "Change category");
        pickCategory("Finance");
        assertEquals("Is the category right?", plateText(mailView, com.my.mail.R.id.plate_title));
        assertEquals("Finance", plateText(mailView, com.my.mail.R.id.plate_text));
        // While the plate shows, the category notice view is absent.
        assertNull(plateText(mailView, com.my.mail.R.id.category_name));
        // another mail the same day: its notice, no plate; the day's mail keeps its plate
        mailView = MailRowTap.open(lunch);
        assertNull(plateText(mailView, com.my.mail.R.id.plate_title));
        assertEquals("Travel", plateText(mailView, com.my.mail.R.id.category_name));
        mailView = MailRowTap.open(report);
        // The plate's action sends the feedback, which the server records as confirming Finance.
        mailView.getView().findViewById(com.my.mail.R.id.plate_action).performClick();
        AppStart.awaitIdle();
        JSONObject answer = message(report.getId()).getJSONObject("category_feedback");
        assertEquals("FINANCE", answer.getString("category"));
        assertTrue(answer.getBoolean("correct"));
        // Once answered, the plate goes and the category notice shows instead.
        assertNull(plateText(mailView, com.my.mail.R.id.plate_title));
        assertEquals("Finance", plateText(mailView, com.my.mail.R.id.category_name));
    }

    // The text of the mail view's field, null where it shows none.
    private static String plateText(MailViewFragment mailView, int field) {
        View view = mailView.getView().findViewById(field);
        // A field the view lacks gives null instead of throwing.
        return view == null ? null : text(view);
    }

    @Test
    public void aCategoryTheAppDoesNotKnowLeavesTheMailWithoutOneAndTheInboxSyncing() throws Exception {
        // the server has put the mail under a category of its own, and a new mail has come
        categoryOnServer("Project plan", "SHOPPING");
        // The new mail shows whether the sync got past the unknown category.
        server.deliver(LOGIN, "Boris Petrov <boris@mail.test>", "Tickets for Saturday");
        sync(MailBoxFolder.FOLDER_ID_INBOX);

        assertNotNull(find("Tickets for Saturday"));
        // The unknown category is stored as no category.
        assertEquals(MailItemTransactionCategory.NO_CATEGORIES, mail("Project plan").getTransactionCategory());
    }

    @Test
    public void aReplyTakenBackAndTurnedBeforeSendingAgainStaysAReply() throws Exception {
        MailMessage lunch = mail("Lunch on Friday?");
        Activity reply = answer(lunch, com.my.mail.R.id.reply_menu_main_button);
        // With the server stopped the reply is kept, and its notification offers Edit as its last
        // action.
        server.stop();
        send(reply);
        Notification notSent = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        ActivityController<EditNewMailActivity> again = Robolectric.buildActivity(EditNewMailActivity.class,
                shadowOf(notSent.actions[notSent.actions.length - 1].actionIntent).getSavedIntent()).setup();
        AppStart.awaitIdle();
        // the screen turned: made anew from its saved state, then sent
        again.recreate();
        // After recreation EditNewMailFragment does not refill the form but still loads the kept
        // message, so its reply id is copied into the resend.
        send(again.get());

        SendMessagePersistParamsImpl kept = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority())
                .getDao(SendMessagePersistParamsImpl.class).queryForAll().get(0);
        assertEquals(lunch.getId(), kept.getReplyId());
    }

    @Test
    public void aDeleteStillRunningWhenTheReadScreenTurnsEndsItsWaitDialog() throws Exception {
        MailViewFragment mailView = MailRowTap.open(mail("Lunch on Friday?"));
        mailView.onOptionsItemSelected(new RoboMenuItem(com.my.mail.R.id.toolbar_mailview_action_delete));
        // the wait dialog has started the edit, and the screen turns before the edit answers
        mailView.requireActivity().getSupportFragmentManager().executePendingTransactions();
        MailRowTap.readScreen.recreate();
        AppStart.awaitIdle();

        for (Fragment shown : MailRowTap.readScreen.get().getSupportFragmentManager().getFragments()) {
            // No wait dialog survives the recreation.
            assertFalse("the wait dialog is still open", shown instanceof WaitForActionDialog);
        }
        // Delete moves the mail to Trash on the device.
        assertEquals(MailBoxFolder.FOLDER_ID_TRASH, mail("Lunch on Friday?").getFolderId());
    }

    @Test
    public void anEditTappedInTheSendingNotificationOnceTheMessageHasGoneClosesItsScreen() throws Exception {
        ForwardActivity write = write(ForwardActivity.class, mail("Monthly report"));
        ((EditText) write.findViewById(com.my.mail.R.id.new_mail_to)).setText("boris@mail.test");
        write.findViewById(com.my.mail.R.id.new_mail_send).performClick();
        AppStart.awaitIdle();
        // Starts the send by hand, as send() does.
        Robolectric.buildService(SendMailService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // the main thread's tasks one by one, up to the one that shows the sending notification
        for (long end = System.currentTimeMillis() + 20000; notifications.getActiveNotifications().length == 0
                && System.currentTimeMillis() < end; Thread.sleep(1)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The notification is taken while the message is still being sent.
        Notification sending = notifications.getActiveNotifications()[0].getNotification();
        // the message is sent, and no more kept, before the notification's Edit opens its screen
        for (int step = 0; step < 5; step++) {
            AppStart.awaitIdle();
        }
        Activity edit = Robolectric.buildActivity(EditNewMailActivity.class,
                shadowOf(sending.actions[sending.actions.length - 1].actionIntent).getSavedIntent()).setup().get();
        AppStart.awaitIdle();

        // With nothing kept under the id, EditNewMailFragment's onError finishes the activity.
        assertTrue("the screen offers a message that is not kept", edit.isFinishing());
    }
}
