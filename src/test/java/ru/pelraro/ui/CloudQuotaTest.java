/*
 * Checks the quota section at the head of the main screen's options list: an account with a quota
 * sees used and total space and a hint, and an account without one sees the section gone. Each
 * test waits for app start to settle, then starts a local mail server through MailServerHarness,
 * and stops it afterwards. quotaShownTo signs the account in, builds the main activity, waits for
 * its background work and lays the options list out, so that its first row exists and can be read.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;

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


import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;

@RunWith(RobolectricTestRunner.class)
public class CloudQuotaTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // App start must settle first so the harness does not race the application's own start-up
        // work.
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
        // A second account on the same server gets its section hidden, so the layout must not keep
        // the first account's quota.
        assertEquals(View.GONE, quotaShownTo("dora@mail.test", "dora-secret").getVisibility());
    }

    private View quotaShownTo(String login, String password) throws Exception {
        MailServerHarness.signIn(app, login, password);
        MailsActivity activity = Robolectric.buildActivity(MailsActivity.class).setup().get();
        // The quota is loaded in the background after the screen opens, so the rows are read only
        // once that work is done.
        AppStart.awaitIdle();
        ListView options = activity.findViewById(com.my.mail.R.id.options_list);
        // A ListView creates child rows only when it is measured and laid out; a fixed 480 by 800
        // frame gives it room for its first row, which holds the quota layout.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        return options.getChildAt(0).findViewById(com.my.mail.R.id.root_quota_layout);
    }
}
