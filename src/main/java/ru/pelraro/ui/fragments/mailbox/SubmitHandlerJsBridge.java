/*
 * Exposes methods to JavaScript running in a WebView. Page scripts can ask whether form submission
 * is enabled, which is read from the app configuration. They can also report that a submit was
 * stopped, which is forwarded to a SubmitHandlerListener. JavaScript interface methods run on a
 * WebView background thread, so the callback is reposted to the main thread.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

public class SubmitHandlerJsBridge {

    public static final String JS_CLASS_NAME = "SubmitHandlerJsBridge";

    private final SubmitHandlerListener mSubmitHandlerListener;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Context mAppContext;

    public SubmitHandlerJsBridge(SubmitHandlerListener submitHandlerListener, Context appContext) {
        mSubmitHandlerListener = submitHandlerListener;
        mAppContext = appContext;
    }

    @JavascriptInterface
    public boolean isSubmitFormEnabled() {
        // Reads the configuration again on each call, so the script sees the current value rather
        // than one captured at construction.
        return Locator.from(mAppContext).locate(ConfigurationRepository.class).getConfiguration().isSubmitFormEnabled();
    }

    @JavascriptInterface
    public void onFormSubmitPrevented() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mSubmitHandlerListener.onSubmitPrevented();
            }
        });
    }
}
