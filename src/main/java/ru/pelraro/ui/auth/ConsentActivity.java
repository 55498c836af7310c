/*
 * Shows the consent screen and stores the user's choice through the shared consent manager. Each
 * button writes one full decision and then closes the screen, so a later needsAcceptance check
 * finds the user decided.
 */
package ru.pelraro.ui.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

/**
 * Asks the user's consent: accepting grants ads and analytics, declining keeps only what the
 * application needs to work. Either choice is kept and closes the screen.
 */
public class ConsentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_screen);
        // The same manager that the static helpers use, so the choice made here is what they
        // report.
        ConsentManagerDependencies.ConsentManager manager = ConsentManagerDependencies.consentManager(this);
        findViewById(R.id.consent_accept).setOnClickListener(v -> {
            // Both flags are true, so isGranted and isAdsGranted both read true afterwards.
            manager.decide(true, true);
            finish();
        });
        findViewById(R.id.consent_decline).setOnClickListener(v -> {
            // Both flags are false, and the decided flag is still set, so the screen is not asked
            // for again.
            manager.decide(false, false);
            finish();
        });
    }
}
