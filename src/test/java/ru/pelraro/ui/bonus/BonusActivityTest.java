package ru.pelraro.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.AppStart;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.ui.MailsActivity;

/** The main screen's options list opens the bonus screen, which shows the first bonus the data manager loads; its barcode opens large in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

    @Test
    public void theLoadedBonusShowsAndItsBarcodeOpensInADialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        byte[] answer = ("{\"status\":200,\"body\":{\"bonuses\":[{\"partner\":{\"title\":\"Cafe\",\"shops\":[{\"name\":\"Main\","
                + "\"address\":\"1 Road\",\"working_hours\":\"9-18\"}]},\"promo_code\":{\"code\":\"C-42\",\"barcode\":\"http://127.0.0.1/b.png\"},"
                + "\"details\":\"Coffee for less\",\"start_date\":0,\"end_date\":86400000,\"discount\":\"10%\",\"terms_of_action\":\"Any day\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/bonuses", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("new_mail_api_host", "127.0.0.1:" + server.getAddress().getPort()).commit();
            AppStart.signIn("me@x.ru");
            BonusActivity activity = Robolectric.buildActivity(BonusActivity.class).setup().get();
            AppStart.awaitIdle();

            assertEquals("Coffee for less", ((TextView) activity.findViewById(com.my.mail.R.id.bonus_details)).getText().toString());
            assertEquals("Cafe", activity.getSupportActionBar().getTitle().toString());
            activity.findViewById(com.my.mail.R.id.bonus_barcode_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog barcode = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("C-42", ((TextView) barcode.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theMainScreensOptionsListOpensTheBonusScreenWhereTheConfigurationTurnsBonusesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"bonus_offline\":{\"enabled\":true}}}");
        AppStart.signIn("me@x.ru");
        MailsActivity main = Robolectric.buildActivity(MailsActivity.class).setup().get();
        ListView options = main.findViewById(com.my.mail.R.id.options_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);

        TextView bonuses = (TextView) options.getChildAt(1);
        assertEquals("Bonuses", bonuses.getText().toString());
        bonuses.performClick();
        assertEquals(BonusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
