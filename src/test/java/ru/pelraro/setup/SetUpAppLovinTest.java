/*
 * Runs the ads setup in a German-locale run, with a config that asks for consent, and checks that
 * the consent screen starts the first time and never again once the user has accepted. The config
 * is fed in through the located ActualConfigurationLoader before setUp runs. The main looper is
 * drained after each setUp so that posted work can start an activity. The consent activity is
 * built from the very intent that was started, so its accept button acts on the same application.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.ui.auth.ConsentActivity;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SetUpAppLovinTest {

    @Test
    public void consentIsAskedOnceWhereItApplies() {
        MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
        // The config turns on ads init at start and sets the consent manager's show strategy to
        // need_to_show, which is what makes setUp ask for consent.
        Locator.from(app).locate(ActualConfigurationLoader.class).onActualConfigurationLoaded(
                "{\"config\":{\"ad_config\":{\"applovin_init_on_start\":true,"
                        + "\"consent_manager\":{\"show_strategy\":\"need_to_show\"}}}}");
        new SetUpAppLovin().setUp(app);
        // setUp's work is posted, so draining the main looper is what lets the consent intent
        // reach the shadow's started-activity queue before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent consent = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), consent.getComponent().getClassName());

        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class, consent).setup().get();
        activity.findViewById(com.my.mail.R.id.consent_accept).performClick();
        assertTrue(activity.isFinishing());
        // Accepting must both finish the screen and store the grant where
        // ConsentManagerDependencies reads it for this application.
        assertTrue(ConsentManagerDependencies.isAdsConsentGranted(app));

        new SetUpAppLovin().setUp(app);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes intents off the queue, so the first consent intent is
        // already gone and a null here means the second setUp started nothing.
        assertNull(shadowOf((Application) app).getNextStartedActivity());
    }
}
