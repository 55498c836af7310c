/*
 * Timestamps the first content render on the monotonic elapsed-realtime clock and reports the time
 * passed since then. Later renders before reset() keep the first stamp, and -1 marks "not
 * started".
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.SystemClock;

/**
 * Measures how long a message has been readable: from the render of its content until asked.
 */
public class ReadDurabilityDelegate {

    private long renderedAt = -1;

    public void onContentRendered() {
        if (renderedAt < 0) {
            renderedAt = SystemClock.elapsedRealtime();
        }
    }

    public boolean isStarted() {
        return renderedAt >= 0;
    }

    public long getDuration() {
        // E.g. rendered at 10 000 ms and asked at 13 500 ms gives 3 500; before any render the
        // result is 0.
        return isStarted() ? SystemClock.elapsedRealtime() - renderedAt : 0;
    }

    public void reset() {
        renderedAt = -1;
    }
}
