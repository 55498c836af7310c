/*
 * Places one PortalWidget with Robolectric's ShadowAppWidgetManager, signs in against the mail
 * server harness and reads the count text from the widget's view. It then opens MailsActivity,
 * clicks the first unread row, and builds the read screen from the intent that click started.
 * There it marks the mail read, pulls the list and reads the count again. The server is stopped in
 * finally before the last assertion, so the new count has to be on the widget already.
 */
package ru.pelraro.search.portalwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.MailsActivity;
import ru.pelraro.ui.MainScreenTest;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;

/**
 * A placed portal widget shows the account's unread count as the server gives it once the folders
 * have synced, at sign-in and, after a mail is marked read on the read screen, once the list is pulled.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalWidgetTest {

    @Test
    public void theWidgetShowsTheUnreadCountAfterASync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidgets returns the new widget ids; one is asked for, so index 0 is the only id.
        int id = widgets.createWidgets(PortalWidget.class, R.layout.portal_widget, 1)[0];
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailServerHarness.signIn(app, "anna@mail.test", "anna-secret");
            // Inbox's 3 unread mails; spam is not counted
            assertEquals("3", ((TextView) widgets.getViewFor(id).findViewById(R.id.portal_widget_mail_count)).getText().toString());

            MailsActivity main = Robolectric.buildActivity(MailsActivity.class).setup().get();
            AppStart.awaitIdle();
            // MainScreenTest.laidOut gives the main screen's list with its rows laid out, so the
            // loop below can read the visible children.
            RecyclerView list = MainScreenTest.laidOut(main);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every child is cast to MailHeaderViewHolder; only the first row holding an
                // unread MailMessage is clicked, after which the loop stops.
                MailHeaderViewHolder<?, ?> row = (MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
                if (row.getItem() instanceof MailMessage && ((MailMessage) row.getItem()).isUnread()) {
                    row.getViews().getRoot().performClick();
                    break;
                }
            }
            AppStart.awaitIdle();
            // The read screen is built from the intent the main activity started on the click, so
            // it opens the clicked mail.
            CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            AppStart.awaitIdle();
            // This click marks the open mail read.
            read.findViewById(R.id.mailbox_mailmessage_content_readed).performClick();
            AppStart.awaitIdle();
            MainScreenTest.pull(main);
            AppStart.awaitIdle();
        } finally {
            server.stop();
        }
        // One of the 3 unread mails was read, so the count drops to 2.
        assertEquals("2", ((TextView) widgets.getViewFor(id).findViewById(R.id.portal_widget_mail_count)).getText().toString());
    }
}
