package ru.pelraro.search.portalwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;

/** A placed portal widget shows the account's unread count as the server gives it once the folders have synced. */
@RunWith(RobolectricTestRunner.class)
public class PortalWidgetTest {

    @Test
    public void theWidgetShowsTheUnreadCountAfterASync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidgets(PortalWidget.class, R.layout.portal_widget, 1)[0];
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
        } finally {
            server.stop();
        }
        // Inbox's 3 unread mails; spam is not counted
        assertEquals("3", ((TextView) widgets.getViewFor(id).findViewById(R.id.portal_widget_mail_count)).getText().toString());
    }
}
