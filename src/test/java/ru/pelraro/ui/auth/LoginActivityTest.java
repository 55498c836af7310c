/*
 * Runs the sign-in screen against the server's test mailboxes and checks what a sign-in leaves
 * behind. That is a system account, the app's account record, an accepted licence, and the folders
 * and mails stored in the local database. The server starts fresh for each test, and
 * MailServerHarness.signInOnScreen fills in and submits the form. Failed attempts are checked
 * through the latest toast and by the absence of any account.
 */
package ru.pelraro.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;

import com.j256.ormlite.dao.Dao;
import com.my.mail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.welcome.WelcomeActivity;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.utils.Locator;

/** Signing in on the sign-in screen against the mail server stand-in's test mailboxes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = MailServerHarness.start(app);
        // Waits for start-up work before any test touches the sign-in screen.
        AppStart.awaitIdle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingInAddsTheAccountAndLoadsItsFoldersAndMails() throws Exception {
        LoginActivity login = MailServerHarness.signInOnScreen("anna@mail.test", "anna-secret");

        // A successful sign-in moves on to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("anna@mail.test", AccountManager.get(app).getAccountsByType("com.my.mail")[0].name);
        assertEquals("anna@mail.test", CommonDataManager.getInstance(app).getAccounts().get(0).getLogin());
        // Signing in also marks the licence agreement as accepted.
        assertTrue(Locator.locate(app, LicenseAgreementManager.class).isAccepted());
        List<String> folders = new ArrayList<>();
        for (MailBoxFolder folder : dao(MailBoxFolder.class).queryForEq("account", "anna@mail.test")) {
            // Each folder as its name, total count and unread count, for example "Inbox 6/3" for
            // six mails with three unread.
            folders.add(folder.getName() + " " + folder.getMessagesCount() + "/" + folder.getUnreadCount());
        }
        // Sorted in natural order, so the check does not depend on the order of rows in the
        // database.
        folders.sort(null);
        assertEquals("[Archive 1/0, Drafts 1/0, Inbox 6/3, Sent 1/0, Spam 1/1, Trash 1/0]", folders.toString());
        // Six mails are stored while the folder counts add up to eleven, so not every counted mail
        // is stored at sign-in.
        assertEquals(6, dao(MailMessage.class).queryForEq("account", "anna@mail.test").size());
    }

    @Test
    public void aWrongPasswordOrAnEmptyLoginShowsTheErrorAndAddsNothing() throws Exception {
        MailServerHarness.signInOnScreen("anna@mail.test", "wrong");
        assertEquals(app.getString(R.string.M0), ShadowToast.getTextOfLatestToast());
        // A login of one space is rejected as empty, so whitespace alone does not count as a
        // login.
        MailServerHarness.signInOnScreen(" ", "anna-secret");
        assertEquals(app.getString(R.string.signin_login_empty), ShadowToast.getTextOfLatestToast());

        // Neither failed attempt adds a system account or an app account.
        assertEquals(0, AccountManager.get(app).getAccountsByType("com.my.mail").length);
        assertTrue(CommonDataManager.getInstance(app).getAccounts().isEmpty());
    }

    /**
     * Looks up the ORMLite DAO for an entity through the database helper of the app's content
     * provider.
     */
    private <T> Dao<T, ?> dao(Class<T> entity) throws Exception {
        return OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(entity);
    }
}
