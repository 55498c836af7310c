/*
 * Starts the mail server from MailServerHarness before each test and stops it after. The test
 * registers an account and sets its profile on the data manager without a session. It then asks
 * for folders through a holder whose delegate records authorization denials. The expected result
 * is no real folders and one denial for that login.
 */
package ru.pelraro.logic.cmd;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.impl.CommonDataManager;

/** The data manager's folder load for an account with no session is refused by the mail server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoldersLoaderTest {

    private static final String LOGIN = "anna@mail.test";

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;
    private CommonDataManager dataManager;
    /**
     * Logins passed to onAuthAccessDenied, in call order.
     */
    private final List<String> denied = new ArrayList<>();
    // Held here: the callback holder keeps its delegate weakly.
    private final AccessibilityErrorDelegate delegate = (AccessibilityErrorDelegate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AccessibilityErrorDelegate.class}, (proxy, method, args) -> {
                // The proxy answers every delegate method. Only onAuthAccessDenied records
                // anything, taking the profile from the second argument; every other call just
                // returns null.
                if (method.getName().equals("onAuthAccessDenied")) {
                    denied.add(((MailboxProfile) args[1]).getLogin());
                }
                return null;
            });

    @Before
    public void startServer() throws Exception {
        // Start-up work must settle before the server starts and the singleton data manager is
        // fetched.
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
        dataManager = CommonDataManager.getInstance(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLoadWithoutSessionIsRefused() throws Exception {
        // Registers the account with its password, then hands the data manager a profile for it.
        // Waiting afterwards lets the resulting work finish before the load.
        AccountManager.get(app).addAccountExplicitly(new Account(LOGIN, "com.my.mail"), "anna-secret", null);
        dataManager.setAccountProfile(new MailboxProfile(LOGIN, "anna-secret"));
        AppStart.awaitIdle();

        // The holder carries the recording delegate and no callback.
        String folders = accountFolders(new AccessCallBackHolder(delegate, null));
        AppStart.awaitIdle();

        // "[]" means no non-virtual folder came back, and the denial was reported once for this
        // login.
        assertEquals("[]", folders);
        assertEquals("[" + LOGIN + "]", denied.toString());
    }

    // The data manager's folders less the virtual ones: "name total/unread", sorted.
    private String accountFolders(AccessCallBackHolder holder) throws Exception {
        List<String> folders = new ArrayList<>();
        for (MailBoxFolder folder : dataManager.getFolders(holder)) {
            // Virtual folders are dropped by id, so only the account's own folders count.
            if (!VirtualFoldersContainer.isVirtualFolder(folder.getId())) {
                folders.add(folder.getName() + " " + folder.getMessagesCount() + "/" + folder.getUnreadCount());
            }
        }
        // sort(null) uses natural String order, so the result does not depend on load order.
        folders.sort(null);
        return folders.toString();
    }
}
