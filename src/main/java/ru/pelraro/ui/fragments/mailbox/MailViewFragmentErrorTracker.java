/*
 * Sends the mail view's handled errors to the assertion reporter under the "MailViewFragment" tag.
 * A report goes either with an exception and the fragment's lifecycle stage, or with a prebuilt
 * description alone.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Description;
import ru.pelraro.util.asserter.Descriptions;

/**
 * Reports the mail view's handled failures, with the fragment's lifecycle, to the crash reporter.
 */
final class MailViewFragmentErrorTracker {

    private static final String TAG = "MailViewFragment";

    /**
     * Only static helpers live here, and the private constructor blocks instances.
     */
    private MailViewFragmentErrorTracker() {
    }

    static void track(Exception e, Context context, String lifecycle) {
        Assertions.withTag(context, TAG).reportError("Mail view error", e, Descriptions.line(lifecycle));
    }

    static void trackError(Context context, Description description) {
        Assertions.withTag(context, TAG).report("Mail view error", description);
    }
}
