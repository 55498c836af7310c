/*
 * Shows the splash layout and waits for the data manager to initialize. It then starts either the
 * mail screen or the login screen, depending on whether any profile is loaded, and finishes itself
 * so back does not return to it.
 */
package ru.pelraro.mailapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.MailsActivity;
import ru.pelraro.ui.auth.LoginActivity;

/**
 * The launcher: the application's first screen while it starts. Once the data manager has loaded
 * the accounts it sends the user on: with none, to the sign-in screen; else to the main mail screen.
 */
public class SplashScreenActivity extends AppCompatActivity {

    // Held here: the data manager keeps the runnables it waits with weakly.
    private final Runnable routeOn = this::routeOn;

    /**
     * NEW_TASK lets a non-activity context start it; CLEAR_TOP removes the activities above an
     * existing instance so that instance comes back on top.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Passes the held field rather than a fresh method reference, so the runnable stays
        // reachable for as long as the activity is.
        CommonDataManager.getInstance(this).runWhenInitialized(routeOn);
    }

    private void routeOn() {
        // The runnable may fire after the user has left; a finishing activity starts nothing.
        if (isFinishing()) {
            return;
        }
        // The profiles are read only after initialization, so an empty list means no account has
        // signed in, not that they have yet to load.
        boolean signedIn = !CommonDataManager.getInstance(this).getProfiles().isEmpty();
        startActivity(new Intent(this, signedIn ? MailsActivity.class : LoginActivity.class));
        finish();
    }
}
