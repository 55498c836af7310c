package ru.pelraro.logic.content.impl;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.logic.content.DataManager;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CommonDataManager dataManager;

    @Before
    public void awaitStart() throws InterruptedException {
        AppStart.awaitIdle();
        dataManager = CommonDataManager.getInstance(app);
    }

    @Test
    public void totalUnreadCountLeavesOutDeletedAccounts() {
        AccountManager accounts = AccountManager.get(app);
        Account kept = new Account("a@x.ru", "com.my.mail");
        Account deleted = new Account("b@x.ru", "com.my.mail");
        accounts.addAccountExplicitly(kept, "p", null);
        accounts.addAccountExplicitly(deleted, "q", null);
        accounts.setUserData(kept, "unread_count", "3");
        accounts.setUserData(deleted, "unread_count", "4");
        accounts.setUserData(deleted, "account_key_deleted", "account_value_deleted");

        assertEquals(3, dataManager.getTotalUnreadCount());
    }

    @Test
    public void aGooglePayPaymentFailsOnTheServerStandInUntilATestsOwnCallHasMadeIt() throws Exception {
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
            List<String> results = new ArrayList<>();
            DataManager.GooglePayListener listener = new DataManager.GooglePayListener() {
                @Override
                public void onPaymentSucceeded(long transactionId) {
                    results.add("paid " + transactionId);
                }

                @Override
                public void onPaymentFailed(long transactionId) {
                    results.add("failed " + transactionId);
                }
            };
            dataManager.executeGooglePay("token", "merchant", "boris@mail.test", "100", "1", "anna@mail.test", "Lunch", "0", 7, listener);
            AppStart.awaitIdle();
            server.setPaid("anna@mail.test", "1");
            dataManager.executeGooglePay("token", "merchant", "boris@mail.test", "100", "1", "anna@mail.test", "Lunch", "0", 8, listener);
            AppStart.awaitIdle();

            assertEquals("[failed 7, paid 8]", results.toString());
        } finally {
            server.stop();
        }
    }
}
