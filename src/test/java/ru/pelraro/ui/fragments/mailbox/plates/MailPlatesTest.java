/*
 * Each test starts its own server before it runs and stops it afterwards. inbox() signs boris in
 * and builds the main screen. For each subject, open() lays out that screen's list, clicks the
 * matching row, builds the read screen from the intent the click started and finds that mail's
 * MailViewFragment, whose plate title plateTitle() reads. The steps must run in this order,
 * because rows exist only after layout and the read screen exists only after the click's intent is
 * replayed. One main screen serves every open() of a test, and a configuration loaded partway
 * through holds for the mails opened after it.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.MailsActivity;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * On the read screen, opened from boris's inbox on the mail server stand-in: a mail whose file
 * carries the sender's verified mark (BIMI) shows the trusted plate; a taxi ride shows the taxi
 * plate where the ride's address is among the account's taxi places and none where it is not; a
 * mail that its file marks for a parent's check shows that plate (above the taxi one) once the
 * configuration turns it on; a mail with no marks shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class MailPlatesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServerStandIn server;

    @Before
    public void startServer() throws Exception {
        AppStart.awaitIdle();
        server = MailServerHarness.start(app);
    }

    @After
    public void stopServer() {
        // @After runs even when an assertion fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void aVerifiedSendersMailShowsTheTrustedPlate() throws Exception {
        MailsActivity main = inbox();

        MailViewFragment statement = open(main, "Your statement is ready");
        assertEquals(app.getString(com.my.mail.R.string.plate_trusted_title), plateTitle(statement));

        MailViewFragment lunch = open(main, "Re: Lunch on Friday?");
        // Null passes only where no plate_title view exists at all; a view with empty text would
        // give "" and fail.
        assertEquals(null, plateTitle(lunch));
    }

    @Test
    public void aRideToATaxiPlaceShowsTheTaxiPlateAndAChildsMailThenTheParentPlate() throws Exception {
        MailsActivity main = inbox();

        assertEquals(app.getString(com.my.mail.R.string.plate_taxi_title), plateTitle(open(main, "Pick-up from the station")));
        assertEquals(null, plateTitle(open(main, "Your flight leaves at noon")));

        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"parental_control\":{\"parent_moderate_plate_enabled\":true}}}");
        // With parent_moderate_plate_enabled set to true, the same ride that showed the taxi title
        // must now show the parent title; plateTitle reads only the first plate_title view that
        // findViewById meets.
        assertEquals(app.getString(com.my.mail.R.string.plate_parent_moderate_title), plateTitle(open(main, "Pick-up from the station")));
    }

    /** Boris signed in on the stand-in, his main screen once the inbox has loaded. */
    private MailsActivity inbox() throws Exception {
        // Signing in before the activity is built makes the main screen open on boris's account;
        // awaitIdle after setup() lets the inbox load before any row is searched.
        MailServerHarness.signIn(app, "boris@mail.test", "boris-secret");
        MailsActivity main = Robolectric.buildActivity(MailsActivity.class).setup().get();
        AppStart.awaitIdle();
        return main;
    }

    /** The mail with the subject tapped in the main screen's list, and its view on the read screen it opens. */
    private static MailViewFragment open(MailsActivity main, String subject) throws Exception {
        // Measuring and laying out at 480 by 1600 pixels makes the list bind its rows before its
        // children are read; only rows that fit within those 1600 pixels become children, so a
        // subject further down is not found and the assertion below fails.
        RecyclerView list = main.findViewById(com.my.mail.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        MailMessage mail = null;
        // The loop stops at the first matching child, so when two rows share a subject the first
        // one is opened.
        for (int i = 0; i < list.getChildCount() && mail == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof MailHeaderViewHolder && subject.equals(((MailMessage) ((MailHeaderViewHolder<?, ?>) holder).getItem()).getSubject())) {
                mail = (MailMessage) ((MailHeaderViewHolder<?, ?>) holder).getItem();
                ((MailHeaderViewHolder<?, ?>) holder).getViews().getRoot().performClick();
            }
        }
        assertNotNull("no row " + subject, mail);
        AppStart.awaitIdle();
        // getNextStartedActivity takes the intent the click started off Robolectric's list, so
        // each open() gets the intent of its own click; building and setting up CommonReadActivity
        // from that intent is what opens the read screen.
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.awaitIdle();
        return mailView(read.getSupportFragmentManager(), mail.getId());
    }

    // The pager holds the next mails' views too: the one of this mail.
    private static MailViewFragment mailView(FragmentManager manager, String id) {
        // A fragment is matched by its message id, and otherwise its child fragments are searched,
        // so the view is found at any depth; null comes back only when no fragment at any depth
        // holds the id.
        for (Fragment fragment : manager.getFragments()) {
            MailViewFragment found = fragment instanceof MailViewFragment && id.equals(((MailViewFragment) fragment).getMessageId())
                    ? (MailViewFragment) fragment : mailView(fragment.getChildFragmentManager(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The title of the plate the mail view shows, null where it shows none. */
    private static String plateTitle(MailViewFragment mailView) {
        // getView() is non-null only once the fragment's view exists, and findViewById gives the
        // first plate_title in that view tree.
        TextView title = mailView.getView().findViewById(com.my.mail.R.id.plate_title);
        return title == null ? null : title.getText().toString();
    }
}
