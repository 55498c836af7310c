/*
 * Builds what the renderer injects into a mail body and relays the render script's callbacks.
 * getPreparedScripts serializes the palette colors and the dark mode flags into one JSON object
 * assigned to window.MessageRenderSettings. getPreparedStyles turns the same two colors into CSS.
 * An instance is the JavaScript interface object, and each callback from the page is posted to the
 * main looper before it reaches the listener.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.logic.content.DataManager;

/**
 * What the message renderer puts into a mail body: a script with the render settings (the
 * palette and the dark mode settings) and the styles of the palette.
 */
public class MessageRenderJsBridge {

    /**
     * The dark mode settings the scripts are prepared with.
     */
    public static class ScriptConfig {
        private final DarkoshaConfig darkoshaConfig;

        public ScriptConfig(DataManager dataManager, DarkoshaConfig darkoshaConfig) {
            this.darkoshaConfig = darkoshaConfig;
        }

        public DarkoshaConfig getDarkoshaConfig() {
            return darkoshaConfig;
        }
    }

    private static String toCssColor(int color) {
        // The alpha byte is masked off and the rest is printed as six upper-case hex digits:
        // 0xFF336699 becomes "#336699" and 0x0000FF becomes "#0000FF". Locale.ROOT keeps the
        // digits ASCII.
        return String.format(Locale.ROOT, "#%06X", 0xFFFFFF & color);
    }

    public static List<String> getPreparedScripts(MailPalette palette, ScriptConfig config) {
        JSONObject settings = new JSONObject();
        try {
            settings.put("darkTheme", palette.isDarkTheme());
            settings.put("backgroundColor", toCssColor(palette.getBackgroundColor()));
            settings.put("linkColor", toCssColor(palette.getLinkColor()));
            settings.put("darkModeAsync", config.getDarkoshaConfig().getDarkModeAsync());
            settings.put("darkModeSneaky", config.getDarkoshaConfig().isDarkModeSneaky());
            settings.put("darkModeMediaQuery", config.getDarkoshaConfig().isDarkModeMediaQuery());
        } catch (JSONException e) {
            // Any JSON failure is rethrown unchecked, so callers never get a partial settings
            // script.
            throw new IllegalStateException(e);
        }
        // The JSON text becomes an object literal in the script, as in
        // window.MessageRenderSettings = {"darkTheme":true,...};
        return Collections.singletonList("window.MessageRenderSettings = " + settings + ";");
    }

    public static List<String> getPreparedStyles(MailPalette palette) {
        return Collections.singletonList("body { background-color: " + toCssColor(palette.getBackgroundColor())
                + "; } a { color: " + toCssColor(palette.getLinkColor()) + "; }");
    }

    /**
     * The app ships no render scripts among its assets.
     */
    public static List<String> getAssetsNamesWithScripts() {
        return Collections.emptyList();
    }

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final MessageRenderStatusListener listener;

    /** The object the render script reports the laid-out body to; calls reach the listener on the main thread. */
    public MessageRenderJsBridge(MessageRenderStatusListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onContentHeightChanged(final int height) {
        uiHandler.post(() -> listener.onContentHeightChanged(height));
    }

    @JavascriptInterface
    public void onMessageHeightChanged(final int height) {
        uiHandler.post(() -> listener.onMessageHeightChanged(height));
    }

    @JavascriptInterface
    public void onSquashToggled(final boolean expanded) {
        uiHandler.post(() -> listener.onSquashToggled(expanded));
    }
}
