/*
 * Checks that the total unread count sums only accounts not marked as deleted in AccountManager
 * user data. It waits for start-up before fetching the data manager singleton.
 */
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

import ru.pelraro.AppStart;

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
        // Unread counts are stored as string user data: 3 on the kept account and 4 on the deleted
        // one.
        accounts.setUserData(kept, "unread_count", "3");
        accounts.setUserData(deleted, "unread_count", "4");
        // This key and value mark the account as deleted, so the expected total is 3, not 7.
        accounts.setUserData(deleted, "account_key_deleted", "account_value_deleted");

        assertEquals(3, dataManager.getTotalUnreadCount());
    }
}
