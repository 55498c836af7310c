/*
 * Writes the outgoing saved-state Bundle into a pooled Parcel only to read its byte size, then
 * logs the result. Sizes above WARN_SIZE get a warning that lists the Bundle's keys, and any other
 * size gets a debug line. The activity is held only for the log text.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import ru.pelraro.util.log.Log;

/**
 * Measures the state an activity saves: a big one fails the save (the binder refuses more than
 * about 1 MB), so the size is logged and a big one warned about.
 */
public class BundleAnalyzer {

    private static final Log LOG = Log.getLog(BundleAnalyzer.class);
    /**
     * 500 KiB, which is 512000 bytes: a state of 512001 bytes takes the warning branch, and one of
     * exactly 512000 bytes does not.
     */
    private static final int WARN_SIZE = 500 * 1024;

    private final Activity activity;

    public BundleAnalyzer(Activity activity) {
        this.activity = activity;
    }

    public void saveState(Bundle outState) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(outState);
            int size = parcel.dataSize();
            if (size > WARN_SIZE) {
                LOG.w("Saved state of " + activity + " is " + size + " bytes, keys " + outState.keySet());
            } else {
                LOG.d("Saved state of " + activity + " is " + size + " bytes");
            }
        } finally {
            // Recycled in finally, so the pooled Parcel goes back even if writeBundle throws on a
            // value it cannot write.
            parcel.recycle();
        }
    }
}
