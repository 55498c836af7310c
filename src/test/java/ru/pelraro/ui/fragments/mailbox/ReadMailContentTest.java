/*
 * Tests the read screen end to end against a local mail server. Each test signs the account in,
 * syncs its inbox into the database, opens a mail by subject through MailRowTap, and checks what
 * the screen shows or what the app starts and writes. setUp also mounts external storage and
 * grants write access, which the save tests need; the permission tests take that access back
 * first. The helpers share one pattern: poll with AppStart.awaitIdle for up to 20 seconds until
 * content that arrives later is there, then assert.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.SelectArg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.VitalPermissionsActivity;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.util.DirectoryRepository;

/** The read screen's content of boris's inbox mails, as the server stand-in gives it: texts with quotes, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ReadMailContentTest {

    /**
     * The signed-in account. open looks up this account's mails, and the attachment directory is
     * named after it.
     */
    private static final String LOGIN = "boris@mail.test";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started before each test and stopped in stopServer after it.
     */
    private MailServerStandIn server;

    @Before
    public void signInAndSyncInbox() throws Exception {
        // Waits for work queued while the application started before the server and account are
        // set up.
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        MailServerHarness.signIn(app, LOGIN, "boris-secret");
        // The inbox is synced before any test runs because open looks mails up in the local
        // database, not on the server.
        CommonDataManager.getInstance(app).syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
        AppStart.awaitIdle();
        // the device's storage, where the attachments go
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers storage stats for the external files directory, so code that checks its space
        // finds it.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        // Write access is granted by default; the permission tests deny it again at their start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mailsWithAnApostropheShowTheirSubjectAndBody() throws Exception {
        // Both subjects hold an apostrophe, which the lookup in open passes as a bound argument.
        assertShown("Dora's birthday", "Don't forget: it's on Sunday.");
        assertShown("Photo from the hike", "Here's the view from the top.");
    }

    @Test
    public void attachmentsAreListedAndATapOpensTheFileLoadedFromTheServer() throws Exception {
        // The file is read from where the gallery stored it. That checks the bytes loaded from the
        // server, not just the listed name.
        File invitation = openAttachment("Dora's birthday", "invitation.txt", "25 B").first;
        assertEquals("Sunday, 5 pm, at Dora's.\n", new String(Files.readAllBytes(invitation.toPath()), StandardCharsets.UTF_8));

        Pair<File, AttachmentGalleryActivity> photo = openAttachment("Photo from the hike", "hill.png", "74 B");
        // 74 bytes agrees with the size "74 B" the card listed.
        assertEquals(74, photo.first.length());
        photo.second.findViewById(com.my.mail.R.id.attachment_gallery_image).performClick();
        Intent viewer = shadowOf(photo.second).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a one-element list holding the file URI of the stored image.
        assertEquals("[" + Uri.fromFile(photo.first) + "]", viewer.getStringArrayListExtra("extra_urls").toString());
    }

    private void assertShown(String subject, String text) throws Exception {
        MailViewFragment mailView = open(subject);
        // The subject comes from the header text view. The body is only checked as contained in
        // the HTML loaded into the WebView, so surrounding markup and quotes do not matter.
        assertEquals(subject, ((TextView) mailView.getView().findViewById(com.my.mail.R.id.mailbox_mailmessage_content_theme)).getText().toString());
        // getLastLoadDataWithBaseURL gives the data of the last loadDataWithBaseURL call. It is
        // also the assertion message, so a failure prints the whole body.
        String body = shadowOf(mailView.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains(text));
    }

    // Taps the mail's one attachment, listed with its name and size, and gives the file that the gallery loaded, with the gallery.
    private Pair<File, AttachmentGalleryActivity> openAttachment(String subject, String name, String size) throws Exception {
        MailViewFragment mailView = open(subject);
        View card = attachmentCard(mailView);
        assertEquals(name, ((TextView) card.findViewById(com.my.mail.R.id.attachment_name)).getText().toString());
        assertEquals(size, ((TextView) card.findViewById(com.my.mail.R.id.attachment_size)).getText().toString());
        // The card tap starts the gallery by intent. Robolectric only records that intent, so the
        // gallery is built from it below.
        card.performClick();
        Intent opened = shadowOf(mailView.getActivity()).getNextStartedActivity();
        AttachmentGalleryActivity gallery = Robolectric.buildActivity(AttachmentGalleryActivity.class, opened).setup().get();
        // Waiting lets the gallery load the file before its name and the stored file are checked.
        AppStart.awaitIdle();
        assertEquals(name, ((TextView) gallery.findViewById(com.my.mail.R.id.attachment_gallery_name)).getText().toString());
        // The path is rebuilt from the login, the intent's from and mail_id extras and the
        // attachment's name. Callers read the file there to check what was loaded.
        File file = new File(DirectoryRepository.from(app).getAttachDirectory(LOGIN, opened.getStringExtra("from"),
                opened.getStringExtra("mail_id")), name);
        return new Pair<>(file, gallery);
    }

    // The card of the mail's one attachment, once listed.
    private View attachmentCard(MailViewFragment mailView) throws Exception {
        RecyclerView list = mailView.getView().findViewById(com.my.mail.R.id.attachments_gallery);
        // Polls up to 20 seconds, laying the list out at 480 by 200 each pass so its cards get
        // bound once the content has come.
        for (long end = System.currentTimeMillis() + 20000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            AppStart.awaitIdle(); // the attachments come with the mail's content
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 200);
        }
        // Exactly one card is expected, so this helper serves only mails with a single attachment.
        // It fails here if none came within the wait.
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    private MailViewFragment open(String subject) throws Exception {
        // Takes the first stored mail of the login whose theme column equals the subject.
        // SelectArg binds the subject as an argument, so quotes in it do not break the query. With
        // no match, queryForFirst gives null.
        return MailRowTap.open(OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class)
                .queryBuilder().where().eq("account", LOGIN).and().eq("theme", new SelectArg(subject)).queryForFirst());
    }

    @Test
    public void saveAllWritesEachAttachmentWhereOneIsSaved() throws Exception {
        // The mail with two attachments, menu.txt and guests.txt, is the one used by the save-all
        // and share-all tests.
        overflowTap(open("Party plans"), com.my.mail.R.string.toolbar_mailview_action_save_all_attachments_title);

        // Save all writes into the folder DestinationToDownloads gives, and both files are read
        // back from there.
        File downloads = new File(DestinationToDownloads.getUri(app).getPath());
        assertEquals("Soup, pie, tea.\n", new String(Files.readAllBytes(new File(downloads, "menu.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("Guests: Anna, Clara, Dmitry.\n", new String(Files.readAllBytes(new File(downloads, "guests.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void shareAllHandsEveryAttachmentToTheChooser() throws Exception {
        MailViewFragment mailView = open("Party plans");
        overflowTap(mailView, com.my.mail.R.string.toolbar_mailview_action_share_all_attachments_title);

        // The share starts a chooser that wraps an ACTION_SEND_MULTIPLE intent.
        Intent chooser = shadowOf(mailView.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // each attachment's file, loaded for the share, handed on through the app's file provider
        File menu = new File(app.getCacheDir(), "attachments/menu.txt");
        File guests = new File(app.getCacheDir(), "attachments/guests.txt");
        // The URIs are compared as sets, so the order in which the attachments are handed on does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList(MailFileProvider.getUri(app, menu), MailFileProvider.getUri(app, guests))),
                new HashSet<>(share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
        // The cache copies must hold the same content as the attachments on the server.
        assertEquals("Soup, pie, tea.\n", new String(Files.readAllBytes(menu.toPath()), StandardCharsets.UTF_8));
        assertEquals("Guests: Anna, Clara, Dmitry.\n", new String(Files.readAllBytes(guests.toPath()), StandardCharsets.UTF_8));
    }

    // Once the mail's attachments are listed, taps the entry of the title in the read screen's overflow popup.
    private void overflowTap(MailViewFragment mailView, int title) throws Exception {
        // The menu entries act on the loaded content, so the tap waits up to 20 seconds until
        // getMessageContent is set. On timeout it goes on without asserting.
        for (long end = System.currentTimeMillis() + 20000; mailView.getMessageContent() == null && System.currentTimeMillis() < end; ) {
            AppStart.awaitIdle();
        }
        MailRowTap.tapMenuEntry(mailView, app.getString(title));
    }

    @Test
    public void anAttachmentsDownloadNamesTheFolderThatHoldsIt() throws Exception {
        // A long press on the card opens a dialog of actions, and its download entry is tapped by
        // its text.
        attachmentCard(open("Dora's birthday")).performLongClick();
        MailRowTap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), app.getString(com.my.mail.R.string.attach_action_download));

        File downloads = new File(DestinationToDownloads.getUri(app).getPath());
        assertEquals("Sunday, 5 pm, at Dora's.\n", new String(Files.readAllBytes(new File(downloads, "invitation.txt").toPath()), StandardCharsets.UTF_8));
        // The toast must name the same downloads path in which the file was found.
        assertEquals("File saved in " + downloads.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAllAsksForStorageAccessAndSavesOnceItIsGranted() throws Exception {
        // Write access is taken back first, so save all must ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File menu = new File(DestinationToDownloads.getUri(app).getPath(), "menu.txt");
        MailViewFragment refused = open("Party plans");
        overflowTap(refused, com.my.mail.R.string.toolbar_mailview_action_save_all_attachments_title);
        // A refusal must leave the downloads folder without the attachment.
        answerStorageQuestion(refused, PackageManager.PERMISSION_DENIED);
        assertFalse(menu.exists());

        // The same mail is opened on a fresh read screen. This time the question is granted, and
        // the save then completes.
        MailViewFragment granted = open("Party plans");
        overflowTap(granted, com.my.mail.R.string.toolbar_mailview_action_save_all_attachments_title);
        answerStorageQuestion(granted, PackageManager.PERMISSION_GRANTED);
        assertEquals("Soup, pie, tea.\n", new String(Files.readAllBytes(menu.toPath()), StandardCharsets.UTF_8));
    }

    // Answers the system's question for the storage permission that the read screen asked, and hands the answer back to it.
    private void answerStorageQuestion(MailViewFragment mailView, int answer) throws Exception {
        Activity read = mailView.requireActivity();
        // The read screen asks by starting VitalPermissionsActivity. With no started intent, the
        // assertion reports that it did not ask.
        Intent asked = shadowOf(read).getNextStartedActivity();
        assertNotNull("no question for the storage permission", asked);
        Activity question = Robolectric.buildActivity(VitalPermissionsActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(question).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded on the application before the result is delivered, so later
            // permission checks see it.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The answer array holds one entry, matching a request for a single permission.
        question.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        // The question's result code goes back to the read screen as the result of the intent it
        // started. awaitIdle then lets the save run or stop.
        shadowOf(read).receiveResult(asked, shadowOf(question).getResultCode(), null);
        AppStart.awaitIdle();
    }

    @Test
    public void saveAllSaysToAllowStorageInTheSettingsOnlyOnceItCanNoLongerBeAskedFor() throws Exception {
        // Write access starts denied, as in the test above, so the first save all asks.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MailViewFragment first = open("Party plans");
        overflowTap(first, com.my.mail.R.string.toolbar_mailview_action_save_all_attachments_title);
        // the user refuses for good: no rationale from the system from now on
        answerStorageQuestion(first, PackageManager.PERMISSION_DENIED);
        // After the first refusal no toast has been shown.
        assertNull("the first question comes with no notice", ShadowToast.getTextOfLatestToast());

        // The second attempt, on a fresh read screen, must show the toast that points to the
        // settings.
        overflowTap(open("Party plans"), com.my.mail.R.string.toolbar_mailview_action_save_all_attachments_title);
        assertEquals(app.getString(com.my.mail.R.string.permission_external_storage_attach), ShadowToast.getTextOfLatestToast());
    }
}
