package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mailserver.MailServerStandIn;
import ru.pelraro.AppStart;
import ru.pelraro.MailServerHarness;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.auth.LoginActivity;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.welcome.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The consent kept by the app outlives this test's application otherwise. */
    @After
    public void forgetConsent() {
        ConsentManagerDependencies.update(null);
    }

    static RecyclerView laidOut(MailsActivity activity) {
        RecyclerView list = activity.findViewById(com.my.mail.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Starts the activity the last one started, as the system would. */
    private static Activity next(Activity from) throws Exception {
        AppStart.awaitIdle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Goes from the launcher through the sign-in screen (anna@mail.test) and the welcome screen to
     * the main screen, as the user does, and waits for the inbox's rows (its thread of three in one).
     */
    static MailsActivity signInFromTheLauncher(Application app) throws Exception {
        MailsActivity main = (MailsActivity) next(signIn(app));
        RecyclerView list = main.findViewById(com.my.mail.R.id.recycler_view);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getItemCount() < 4 && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
        }
        return main;
    }

    /** Launcher, sign-in as anna, welcome, then the launcher again, which opens the main screen. */
    private static Activity signIn(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Activity login = next(splash);
        assertEquals(LoginActivity.class, login.getClass());
        ((TextView) login.findViewById(com.my.mail.R.id.login_screen_login)).setText("anna@mail.test");
        ((TextView) login.findViewById(com.my.mail.R.id.login_screen_password)).setText("anna-secret");
        login.findViewById(com.my.mail.R.id.login_screen_sign_in).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
        }
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(login).getNextStartedActivityForResult();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        assertEquals("anna@mail.test", ((TextView) welcome.findViewById(com.my.mail.R.id.welcome_account)).getText().toString());
        welcome.findViewById(com.my.mail.R.id.welcome_done).performClick();
        assertTrue(welcome.isFinishing());
        shadowOf(login).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);
        return next(login);
    }

    @Test
    public void theLauncherLeadsToSignInAndWelcomeThenToTheInboxWhoseMailsOpen() throws Exception {
        AppStart.awaitIdle();
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            MailsActivity main = signInFromTheLauncher(app);
            List<String> subjects = new ArrayList<>();
            MailsFragment fragment = (MailsFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container);
            for (MailListItem<?> item : fragment.getAdapter().getItems()) {
                subjects.add(((MailItem<?>) item).getSubject());
            }
            assertEquals(subjects.toString(), 4, subjects.size());
            assertTrue(subjects.toString(), subjects.contains(""));

            assertEquals("Inbox", main.getSupportActionBar().getTitle().toString());
            RecyclerView list = laidOut(main);
            Map<String, MailItemViewHolderViews> rows = new HashMap<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                MailItemViewHolderViews views = (MailItemViewHolderViews) ((MailHeaderViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i))).getViews();
                rows.put(views.getSubject().getText().toString(), views);
            }
            assertEquals("The report is attached.", rows.get("Monthly report").getSnippet().getText().toString());
            assertEquals(View.VISIBLE, rows.get("Monthly report").getAttach().getVisibility());
            assertEquals("the html body's text", "Shall we have lunch on Friday at noon?", rows.get("Lunch on Friday?").getSnippet().getText().toString());
            assertEquals(View.GONE, rows.get("Lunch on Friday?").getAttach().getVisibility());
            rows.get("Lunch on Friday?").getRoot().performClick();
            Activity read = next(main);
            assertEquals(CommonReadActivity.class, read.getClass());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theServersBannersShowInTheListAndTheirNoFillIsRecorded() throws Exception {
        AppStart.awaitIdle();
        ConsentManagerDependencies.update(ConsentManagerDependencies.create(app));
        ConsentManagerDependencies.consentManager(app).decide(true, true);
        MailServerStandIn server = MailServerHarness.start(app);
        try {
            Activity launcher = signIn(app);
            AppStart.awaitIdle();
            ActivityController<MailsActivity> controller = Robolectric.buildActivity(MailsActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).create().start();
            RecyclerView list = controller.get().findViewById(com.my.mail.R.id.recycler_view);
            List<Object> rows = new ArrayList<>();
            list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    rows.add(list.getChildViewHolder(view));
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
            MailsActivity main = controller.resume().visible().get();
            Dao<AdvertisingUrl, Integer> urls = OrmContentProvider.getDataBaseHelper(app, DatabaseConfig.getAuthority()).getDao(AdvertisingUrl.class);
            long end = System.currentTimeMillis() + 20000;
            while (urls.countOf() < 2 && System.currentTimeMillis() < end) {
                AppStart.awaitIdle();
                laidOut(main);
            }
            boolean bannerRow = false;
            for (Object row : rows) {
                bannerRow |= row instanceof BannersAdapterWrapper.QaHolderWrapper;
            }
            assertTrue("a banner row among the mails", bannerRow);
            Set<String> recorded = new HashSet<>();
            for (AdvertisingUrl url : urls.queryForAll()) {
                assertEquals(AdsStatistic.ActionType.EXTERNAL_PROVIDER_ERROR, url.getActionType());
                recorded.add(url.getUrl());
            }
            assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1/ad/1/nofill", "http://127.0.0.1/ad/2/nofill")), recorded);
            MailsFragment fragment = (MailsFragment) main.getSupportFragmentManager().findFragmentById(com.my.mail.R.id.mails_container);
            assertEquals(fragment.getAdapter().getItemCount(), laidOut(main).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
