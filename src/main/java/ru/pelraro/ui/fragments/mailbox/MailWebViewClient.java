/*
 * Intercepts web view requests for "cid:" URLs and answers them from the prefetched file of the
 * matching inline attachment. Every other request goes to the default handling. A main-frame load
 * error is passed to the AMP callback when one was given. The static pattern and findMailtoLink
 * serve callers outside the client.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.data.entities.Attach;

/**
 * The mail body's web view client: serves "cid:" images from the downloaded inline attachments
 * and reports a failed AMP page so the plain body is shown instead.
 */
public class MailWebViewClient extends WebViewClient {

    public interface AMPCallback {
        void onAmpFailed();
    }

    /** Links the in-app viewer may open: plain http(s) URLs of images. */
    public static final Pattern URL_PATTERN = Pattern.compile("^https?://\\S+\\.(?:png|jpe?g|gif|webp|bmp)(?:\\?\\S*)?$", Pattern.CASE_INSENSITIVE);

    private static final Pattern MAILTO_PATTERN = Pattern.compile("mailto:[^\\s?\"'<>]+", Pattern.CASE_INSENSITIVE);

    private final MessageContentInlineAttachProvider inlineAttachProvider;
    /**
     * When this is null, load errors only reach the base client.
     */
    @Nullable
    private final AMPCallback ampCallback;

    public MailWebViewClient(MessageContentInlineAttachProvider inlineAttachProvider, @Nullable AMPCallback ampCallback) {
        this.inlineAttachProvider = inlineAttachProvider;
        this.ampCallback = ampCallback;
    }

    /** The first "mailto:" link in the text (with its scheme), or null. */
    @Nullable
    public static String findMailtoLink(@Nullable String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = MAILTO_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("cid:")) {
            // The four characters of "cid:" are cut off, and the rest is matched verbatim, case
            // and escapes included, against the attachment cids.
            Attach attach = inlineAttachProvider.getInlineAttach(url.substring(4));
            if (attach != null && attach.getPrefetchPath() != null) {
                try {
                    // No charset is given; the web view reads the file stream as the response
                    // body, typed by the attachment's content type.
                    return new WebResourceResponse(attach.getContentType(), null, new FileInputStream(new File(attach.getPrefetchPath())));
                } catch (FileNotFoundException e) {
                    // Returning null hands the request back to the web view's own loading.
                    return null;
                }
            }
        }
        // Reached for URLs that aren't "cid:", and for cids with no attachment or no prefetched
        // path.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame errors count; a failed subresource such as an image never triggers the
        // callback.
        if (ampCallback != null && request.isForMainFrame()) {
            ampCallback.onAmpFailed();
        }
    }
}
