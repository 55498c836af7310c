/*
 * Hosts a new-mail editor that is built straight from the launching intent's extras. Once the
 * activity is created, it asks the window to dismiss the keyguard.
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "EditNewMailActivity")
@AndroidEntryPoint
public class EditNewMailActivity extends Hilt_EditNewMailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		// This comes after super.onCreate, so the window is already set up. With the flag, the
		// editor can come up without the user first unlocking a non-secure keyguard.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	@Override
	protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way) {
		// The extras bundle is passed on whole and may be null when the intent has none. The way
		// argument is unused.
		return EditNewMailFragment.newInstance(getIntent().getExtras());
	}

}
