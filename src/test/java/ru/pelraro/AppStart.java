package ru.pelraro;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.utils.Locator;

/**
 * Lets the work that the app's start queued (the data manager's first loads) end before a test
 * puts its own rows in.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void awaitIdle() throws InterruptedException {
        RequestArbiter arbiter = Locator.locate(RuntimeEnvironment.getApplication(), RequestArbiter.class);
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (arbiter.hasActiveRequests() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account signed in as the sign-in leaves it: its session token and the data manager's profile. */
    public static CommonDataManager signIn(String login) {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(login, "com.my.mail");
        accounts.addAccountExplicitly(account, "p", null);
        accounts.setAuthToken(account, "ru.pelraro", "session");
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        dataManager.setAccountProfile(new MailboxProfile(login, "p"));
        shadowOf(Looper.getMainLooper()).idle();
        return dataManager;
    }

    /** The mail view among a screen's fragments. */
    public static MailViewFragment findMailView(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            MailViewFragment found = fragment instanceof MailViewFragment ? (MailViewFragment) fragment
                    : findMailView(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
