package ru.pelraro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.utils.Locator;

/**
 * Lets the work that the app's start queued (the data manager's first loads) end before a test
 * puts its own rows in.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void awaitIdle() throws InterruptedException {
        RequestArbiter arbiter = Locator.locate(RuntimeEnvironment.getApplication(), RequestArbiter.class);
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (arbiter.hasActiveRequests() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
