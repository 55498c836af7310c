/*
 * Runs the app as a launch would and records what the user first sees. It takes the launcher
 * intent from the package manager and builds that activity. Once the app is idle, it follows at
 * most one activity that the launcher starts, then prints the visible texts and writes a PNG
 * screenshot. The mail server runs for the whole test and is stopped before the final check that
 * the screen reached is LoginActivity.
 */
package ru.pelraro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mailserver.MailServerStandIn;
import ru.pelraro.ui.auth.LoginActivity;

/**
 * The start command: Robolectric makes the application named in the manifest, then this starts
 * the mail server stand-in (MailServerHarness: the test mailboxes, or -Dmailboxes=PATH), opens
 * the manifest's launcher activity and the screen it leads to, prints that one's class and visible
 * texts and saves a screenshot to target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void startsTheApplicationThenTheLauncher() throws Exception {
        // The cast throws ClassCastException unless the manifest's application class is
        // MailApplication.
        MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
        MailServerStandIn server = MailServerHarness.start(app);
        System.out.println("MAIL SERVER " + server.getHost());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The launcher sends the user on once the accounts are loaded: that screen is shown.
        AppStart.awaitIdle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed: if the launcher starts nothing, the launcher itself is
        // described, and the assertion then fails unless it is LoginActivity.
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("ACTIVITY " + activity.getClass().getName());
        System.out.println("TEXTS " + texts);
        // The decor view has the size Robolectric laid it out with; createBitmap throws
        // IllegalArgumentException if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder has to exist
        // already.
        try (FileOutputStream out = new FileOutputStream("target/start-app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/start-app.png " + root.getWidth() + "x" + root.getHeight());
        server.stop();
        assertEquals(LoginActivity.class, activity.getClass());
    }

    /**
     * Walks depth-first in child order, so texts come out as the views nest; a hidden view skips
     * its whole subtree, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
