/*
 * send builds the whole URL on the caller's thread and hands only the finished string to a
 * single-thread executor. Requests therefore run one after another in call order, and send returns
 * at once. Each request is a plain GET whose body is never read. A non-200 code or an IOException
 * is logged as a warning and the event is dropped, with no retry and no result for the caller.
 */
package ru.pelraro.analytics;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Log;

/**
 * Sends events of the app's own statistics services as GET requests, one at a time on a
 * background thread, to the host the preferences hold: /eventName?params.
 */
public class HttpEventSender {

    private static final Log log = Log.getLog(HttpEventSender.class);

    private final PreferenceHostProvider hostProvider;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public HttpEventSender(PreferenceHostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    public void send(String eventName, Map<String, String> params) {
        Uri.Builder builder = hostProvider.getUrlBuilder().appendPath(eventName);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        // Built before the hand-off, so later changes to params cannot affect the queued request.
        final String url = builder.build().toString();
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    log.w("Event " + eventName + " answered " + code);
                }
            } catch (IOException e) {
                log.w("Event " + eventName + " not sent", e);
            } finally {
                // Null if openConnection threw, so only an opened connection is disconnected.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
