package ru.pelraro.search.portalwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.CommonReadActivity;

/**
 * A placed portal widget shows the account's unread count as the server gives it once the folders
 * have synced, at sign-in and after a mail is marked read on the read screen.
 */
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
            // Inbox's 3 unread mails; spam is not counted
            assertEquals("3", ((TextView) widgets.getViewFor(id).findViewById(R.id.portal_widget_mail_count)).getText().toString());

            CommonDataManager dataManager = CommonDataManager.getInstance(app);
            dataManager.syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
            AppStart.awaitIdle();
            MailMessage unread = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(MailMessage.class)
                    .queryBuilder().where().eq("account", "anna@mail.test").and().eq("is_new", true).queryForFirst();
            CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                    HeaderInfoBuilder.fromMail(unread).getViewActivityIntent(app)).setup().get();
            AppStart.awaitIdle();
            AppStart.findMailView(read.getSupportFragmentManager()).toggleReadState();
            AppStart.awaitIdle();
            dataManager.syncFolder(MailBoxFolder.FOLDER_ID_INBOX);
            AppStart.awaitIdle();
        } finally {
            server.stop();
        }
        assertEquals("2", ((TextView) widgets.getViewFor(id).findViewById(R.id.portal_widget_mail_count)).getText().toString());
    }
}
