/*
 * Robolectric calls onSetupApplicationState before each test's application is set up, while
 * RuntimeEnvironment.application still holds the earlier test's application. If that application
 * is a MailApplication, its arbiter is stopped, waiting up to 20 s. For the first test, or for any
 * other application, nothing happens.
 */
package ru.pelraro;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import ru.pelraro.arbiter.RequestArbiter;

/**
 * Before Robolectric sets a test's application up, holds back the work that the earlier test's
 * application left on its request arbiter and waits for the running part to end: a command of an
 * earlier test that asks for the content provider while the next application is being installed
 * makes a provider without a context, which the next test would get.
 */
public class EarlierApplicationStop implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Application earlier = RuntimeEnvironment.application;
        if (!(earlier instanceof MailApplication)) {
            return;
        }
        RequestArbiter arbiter = ((MailApplication) earlier).getLocator().locate(RequestArbiter.class);
        try {
            if (arbiter != null) {
                arbiter.stop(20, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the interruption is not lost, and setup goes on.
            Thread.currentThread().interrupt();
        }
    }
}
