package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.AppStart;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * A mail whose content from the server carries a parent's check or a taxi ride calls for their
 * plates; the taxi plate goes away when the server cannot resolve the ride's address.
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
                    .onActualConfigurationLoaded("{\"config\":{\"parent_moderate\":{\"value\":true}}}");
            CommonDataManager dataManager = AppStart.signIn("me@x.ru");
            CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class,
                    new HeaderInfo("7", "me@x.ru", 0, "Ann <ann@x.ru>", "Ride", null).getViewActivityIntent(app)).setup().get();
            AppStart.awaitIdle();
            MailViewFragment mailView = AppStart.findMailView(read.getSupportFragmentManager());
            assertFalse(mailView.getTaxiDelegate().shouldShow());

            List<MailMessageContent> loaded = new ArrayList<>();
            DataManager.GetMailMessageContentListener listener = new DataManager.GetMailMessageContentListener() {
                @Override
                public void onContentLoaded(MailMessageContent content) {
                    loaded.add(content);
                }

                @Override
                public void onError() {
                }
            };
            dataManager.loadMailContent(new AccessCallBackHolder(null, null), "7", call -> call.call(listener), null);
            AppStart.awaitIdle();
            mailView.showContent(loaded.get(0), null, null);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(mailView.getParentModerateDelegate().shouldShow());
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
