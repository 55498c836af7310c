/*
 * Bridges JavaScript calls from a web page to an AmpListener. postEvent runs on a WebView
 * background thread: it checks the configuration, parses the JSON, and posts the matching callback
 * to a main-thread handler so that listener code can touch views. The configuration is checked on
 * every call, so turning it off drops later events.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.Configuration;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Object exposed to an AMP mail page for the events of its tabs; the listener hears them on the
 * main thread. Events are dropped while the configuration turns them off.
 */
@LogConfig(logLevel = Level.D, logTag = "WebEventsInterface")
public class WebEventsInterface {

    private static final Log LOG = Log.getLog(WebEventsInterface.class);

    public interface AmpListener {
        void onTabChanged(String tabName);

        void onTabReselected(String tabName);

        /** The page asks for the attachment of the given part id. */
        void onAttachPartRequested(String partId);
    }

    private final Context context;
    private final Configuration.WebEventsConfig config;
    private final AmpListener listener;
    /**
     * Bound to the main looper when this object is built, so callbacks run on the UI thread
     * whichever thread built it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebEventsInterface(Context context, Configuration.WebEventsConfig config, AmpListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /** The page sends {"event": "tab_changed" | "tab_reselected", "tab": name}. */
    @JavascriptInterface
    public void postEvent(String json) {
        if (!config.isEnabled()) {
            return;
        }
        try {
            JSONObject event = new JSONObject(json);
            String name = event.getString("event");
            // A missing tab becomes an empty string; only a missing event field or unparsable JSON
            // reaches the catch.
            String tab = event.optString("tab", "");
            if ("tab_changed".equals(name)) {
                handler.post(() -> listener.onTabChanged(tab));
            } else if ("tab_reselected".equals(name)) {
                handler.post(() -> listener.onTabReselected(tab));
            }
        } catch (JSONException e) {
            // Bad input is logged with the raw string and otherwise dropped; nothing is thrown
            // back to the page.
            LOG.w("Bad web event " + json, e);
        }
    }
}
