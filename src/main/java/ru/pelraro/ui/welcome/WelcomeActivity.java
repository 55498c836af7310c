/*
 * Hosts a WelcomeFragment in the content root and exposes the signed-in account name taken from
 * its starting intent.
 */
package ru.pelraro.ui.welcome;

import android.os.Bundle;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.WelcomeFragment;

/**
 * Greets the account just signed in; its fragment sets the result the caller reads. A mail screen,
 * so the fragment finds its accessors here.
 */
public class WelcomeActivity extends BaseMailActivity {

    public static final String EXTRA_ACCOUNT_NAME = "extra_account_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation. After a recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WelcomeFragment())
                    .commit();
        }
    }

    /**
     * Null when the starting intent carried no EXTRA_ACCOUNT_NAME.
     */
    public String getAccountName() {
        return getIntent().getStringExtra(EXTRA_ACCOUNT_NAME);
    }
}
