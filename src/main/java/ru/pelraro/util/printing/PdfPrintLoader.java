/*
 * Loader whose result is a user-facing string, either the print_started or the print_failed
 * resource text.
 */
package ru.pelraro.util.printing;

import android.content.Context;

import androidx.loader.content.Loader;

import com.my.mail.R;

/**
 * Starts the print job of a rendered message once, and delivers the text telling how it went.
 */
public class PdfPrintLoader extends Loader<String> {

    private final PdfPrintAdapter adapter;
    private final String title;
    private String result;

    public PdfPrintLoader(Context context, PdfPrintAdapter adapter, String title) {
        super(context);
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    protected void onStartLoading() {
        // The cached result makes later starts of loading, such as after a configuration change,
        // redeliver the same text instead of printing again.
        if (result == null) {
            // A null adapter counts as a failure.
            boolean started = adapter != null && adapter.print(title);
            result = getContext().getString(started ? R.string.print_started : R.string.print_failed);
        }
        deliverResult(result);
    }
}
