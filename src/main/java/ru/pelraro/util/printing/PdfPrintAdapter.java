/*
 * Holds the activity weakly so a pending print does not keep a closed screen alive, and hands the
 * given document adapter to PrintManager with A4 as the default media size.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;

import java.lang.ref.WeakReference;

/**
 * A rendered message's print document, handed to the system print service (which also saves PDFs).
 */
public class PdfPrintAdapter {

    private final WeakReference<Activity> activityRef;
    private final PrintDocumentAdapter adapter;

    public PdfPrintAdapter(Activity activity, PrintDocumentAdapter adapter) {
        this.activityRef = new WeakReference<>(activity);
        this.adapter = adapter;
    }

    /** False when the screen that rendered the message is gone. */
    public boolean print(String jobName) {
        Activity activity = activityRef.get();
        // A finishing activity is treated as gone too, so no job is started from a closing screen.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, adapter, new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .build());
        // True only means the job was handed to the print service, not that anything printed.
        return true;
    }
}
