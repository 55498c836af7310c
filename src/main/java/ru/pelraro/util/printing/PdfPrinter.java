/*
 * Builds an HTML page from the message content and loads it into a new WebView; the caller's
 * WebViewClient learns when loading finishes and can then print from the view. The view sits in a
 * static field, so each print call replaces the previous one.
 */
package ru.pelraro.util.printing;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Renders a message as a printable page (logo, subject, sender, recipients, body) in an offscreen
 * web view; the given client hears when the page is ready to print.
 */
public class PdfPrinter {

    /** The page being prepared; kept so the web view lives until it has loaded. */
    private static WebView printView;

    private final Context context;
    private final MailMessageContent content;

    public PdfPrinter(Context context, MailMessageContent content) {
        this.context = context;
        this.content = content;
    }

    public void print(WebViewClient client) {
        printView = new WebView(context);
        printView.setWebViewClient(client);
        // The asset base url makes the relative print_logo.png resolve to the app's assets.
        printView.loadDataWithBaseURL("file:///android_asset/", buildHtml(), "text/html", "utf-8", null);
    }

    private String buildHtml() {
        String body = content.getFormattedBodyHtml();
        // Header fields are escaped, while the body is inserted as HTML as it is, so its markup
        // renders.
        return "<html><body><img src=\"print_logo.png\"/>"
                + "<h2>" + escape(content.getSubject()) + "</h2>"
                + "<p>" + escape(content.getFrom()) + "<br/>" + escape(content.getTo()) + "</p><hr/>"
                + (TextUtils.isEmpty(body) ? "" : body)
                + "</body></html>";
    }

    private static String escape(String text) {
        // Null fields become empty text rather than the word null.
        return text == null ? "" : Html.escapeHtml(text);
    }
}
