/*
 * Each test signs an account in on a freshly started mail server, then opens BonusActivity the way
 * a user does, through openBonuses. Before any screen is built, startServer starts the server and
 * turns the bonus_offline switch on in the configuration repository. openBonuses builds the main
 * screen, lays out its options list so the rows exist, clicks the row reading "Bonuses" and builds
 * the bonus screen from the intent that click started. The two tests then read that screen: one
 * checks its details, its title and the barcode dialog, the other checks that the bonus container
 * is empty.
 */
package ru.pelraro.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.ui.MailsActivity;

/**
 * Where the configuration turns bonuses on, the main screen's options list opens the bonus screen,
 * which shows the account's current bonus from the mail server stand-in (boris's bonuses.json
 * holds an ended one, then a current one); its barcode opens large in a dialog. An account with
 * no bonuses sees the screen empty under its own title.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

    /**
     * The application that the harness, the configuration repository and the screens all receive;
     * Robolectric supplies one per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startServer and stopped in stopServer, so each test gets its own server and none
     * outlives it.
     */
    private MailServerStandIn server;

    @Before
    public void startServer() throws Exception {
        AppStart.awaitIdle();
        // The server is started and the configuration set before any screen exists, so the screens
        // openBonuses builds open with both in place.
        server = MailServerHarness.start(app);
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"bonus_offline\":{\"enabled\":true}}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theOptionsListOpensTheAccountsCurrentBonusWhoseBarcodeOpensInADialog() throws Exception {
        BonusActivity activity = openBonuses("boris@mail.test", "boris-secret");

        // The details text and the action bar title are those of the current bonus, not of the
        // ended one listed before it.
        assertEquals("Coffee for less", ((TextView) activity.findViewById(com.my.mail.R.id.bonus_details)).getText().toString());
        assertEquals("Cafe", activity.getSupportActionBar().getTitle().toString());
        activity.findViewById(com.my.mail.R.id.bonus_barcode_image).performClick();
        // Idling the main looper runs whatever the click posted, so getLatestDialog finds the
        // barcode dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog barcode = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's title is the barcode's code.
        assertEquals("C-42", ((TextView) barcode.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void anAccountWithNoBonusesSeesTheScreenEmptyUnderItsTitle() throws Exception {
        BonusActivity activity = openBonuses("anna@mail.test", "anna-secret");

        // No fragment in the bonus container means no bonus page was added, and the action bar
        // keeps the screen's own title.
        assertNull(activity.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.bonus_container));
        assertEquals("Bonuses", activity.getSupportActionBar().getTitle().toString());
    }

    // The account signed in, its main screen's "Bonuses" entry tapped and the screen it starts opened.
    private BonusActivity openBonuses(String login, String password) throws Exception {
        MailServerHarness.signIn(app, login, password);
        MailsActivity main = Robolectric.buildActivity(MailsActivity.class).setup().get();
        AppStart.awaitIdle();
        ListView options = main.findViewById(com.my.mail.R.id.options_list);
        // A ListView creates its row views only during layout, so the list is measured and laid
        // out at 480 by 800 before its children are searched.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        View bonuses = null;
        // Every row is checked and the last whose text is "Bonuses" is kept; if no row matches,
        // bonuses stays null and the click below ends the test with a NullPointerException.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof TextView && "Bonuses".equals(((TextView) options.getChildAt(i)).getText().toString())) {
                bonuses = options.getChildAt(i);
            }
        }
        bonuses.performClick();
        // Robolectric records the activity the click starts instead of running it, so the intent
        // is taken from the main screen's shadow and its target checked before the bonus screen is
        // built from it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BonusActivity.class.getName(), opened.getComponent().getClassName());
        BonusActivity activity = Robolectric.buildActivity(BonusActivity.class, opened).setup().get();
        // The bonus screen's loading work must settle before the caller reads its views.
        AppStart.awaitIdle();
        return activity;
    }
}
