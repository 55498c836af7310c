package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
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
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.MailApiCommand;

@RunWith(RobolectricTestRunner.class)
public class CloudQuotaTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;

    @Before
    public void startServer() throws Exception {
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theOptionsListShowsTheQuotaOfAnAccountThatHasOne() throws Exception {
        View quota = quotaShownTo("carl@mail.test", "carl-secret");
        assertEquals(View.VISIBLE, quota.getVisibility());
        assertEquals("8 GB of 16 GB used", ((TextView) quota.findViewById(com.my.mail.R.id.text_quota_free_space)).getText().toString());
        assertEquals("Your storage will fill up soon", ((TextView) quota.findViewById(com.my.mail.R.id.text_quota_hint)).getText().toString());
        assertEquals(View.GONE, quotaShownTo("dora@mail.test", "dora-secret").getVisibility());
    }

    /** Signs the account in on the server stand-in and makes it the app's current one. */
    public static void signIn(Application app, String login, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        params.put("password", password);
        Account account = new Account(login, "com.my.mail");
        AccountManager.get(app).addAccountExplicitly(account, password, null);
        AccountManager.get(app).setAuthToken(account, "ru.pelraro",
                MailApiCommand.post(app, "api/v1/auth/login", params).getString("session"));
        CommonDataManager.getInstance(app).setAccountProfile(new MailboxProfile(login, password));
        AppStart.awaitIdle();
    }

    private View quotaShownTo(String login, String password) throws Exception {
        signIn(app, login, password);
        MailsActivity activity = Robolectric.buildActivity(MailsActivity.class).setup().get();
        AppStart.awaitIdle();
        ListView options = activity.findViewById(com.my.mail.R.id.options_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        return options.getChildAt(0).findViewById(com.my.mail.R.id.root_quota_layout);
    }
}
