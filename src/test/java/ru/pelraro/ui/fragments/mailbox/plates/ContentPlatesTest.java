package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.AppStart;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * On the read screen, a mail whose content from the server carries a parent's check shows its
 * plate, and a taxi ride calls for the taxi plate, which goes away when the server cannot resolve
 * the ride's address.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPlatesTest {

    @Test
    public void theContentsMarksCallForTheParentAndTaxiPlates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/api/v1/messages/message", "{\"status\":200,\"body\":{\"from\":\"ann@x.ru\",\"subject\":\"Ride\","
                + "\"parent_moderate\":true,\"taxi\":{\"address\":\"1 Road\",\"locale\":\"en\"}}}");
        serve(server, "/api/v1/taxi/plate/resolve", "{\"status\":200,\"body\":{\"resolved\":false}}");
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("new_mail_api_host", "127.0.0.1:" + server.getAddress().getPort()).commit();
            ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                    .onActualConfigurationLoaded("{\"config\":{\"parental_control\":{\"parent_moderate_plate_enabled\":true}}}");
            AppStart.signIn("me@x.ru");
            CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                    new HeaderInfo("7", "me@x.ru", 0, "Ann <ann@x.ru>", "Ride", null).getViewActivityIntent(app)).setup().get();
            AppStart.awaitIdle();
            MailViewFragment mailView = AppStart.findMailView(read.getSupportFragmentManager());

            TextView plate = read.findViewById(com.my.mail.R.id.plate_title);
            assertEquals(app.getString(com.my.mail.R.string.plate_parent_moderate_title), plate.getText().toString());
            assertTrue(mailView.getTaxiDelegate().shouldShow());
            mailView.getTaxiDelegate().show();
            AppStart.awaitIdle();
            assertFalse(mailView.getTaxiDelegate().shouldShow());
        } finally {
            server.stop(0);
        }
    }

    private static void serve(HttpServer server, String path, String answer) {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }
}
