/*
 * Passes a mail's AMP markup, sender, recipient and two configuration values to script in a
 * WebView, and forwards the page's failure report to a listener. All getters return values fixed
 * at construction, except the timeout and CDN host, which are read from the config on each call.
 * Only the methods annotated JavascriptInterface can be called from the page.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.webkit.JavascriptInterface;

import ru.pelraro.config.Configuration;

/**
 * Object exposed to an AMP mail page: it hands the page the AMP body with its sender and
 * recipient and the load settings, and hears when the page could not be shown.
 */
public class AmpBridge {

    /**
     * Told, on the JavaScript thread, that the AMP page failed and the plain body must be shown.
     */
    public interface AmpLoadingListener {
        /**
         * Despite the name, this is invoked from the bridge thread, so an implementation must post
         * any view work to the main thread itself.
         */
        void refreshOnMainThread();
    }

    private final Configuration.AmpBridgeConfig config;
    private final String ampBody;
    private final String from;
    private final String to;
    private final AmpLoadingListener listener;

    public AmpBridge(Configuration.AmpBridgeConfig config, String ampBody, String from, String to, AmpLoadingListener listener) {
        this.config = config;
        this.ampBody = ampBody;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    @JavascriptInterface
    public String getAmpBody() {
        return ampBody;
    }

    @JavascriptInterface
    public String getFrom() {
        return from;
    }

    @JavascriptInterface
    public String getTo() {
        return to;
    }

    @JavascriptInterface
    public int getTimeout() {
        // The timeout is in milliseconds, as the config reports it.
        return config.getTimeoutMs();
    }

    @JavascriptInterface
    public String getCdnHost() {
        return config.getCdnHost();
    }

    /**
     * Called by the page's script and passed straight to the listener on the calling thread.
     */
    @JavascriptInterface
    public void onAmpLoadFailed() {
        listener.refreshOnMainThread();
    }
}
