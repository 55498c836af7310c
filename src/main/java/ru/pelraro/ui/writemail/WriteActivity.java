/*
 * Base of the compose screens. It sets the write layout and, on a first creation only, adds the
 * fragment its subclass builds for the way-to-open extra. Intents are built from an action string,
 * or from a string resource holding one, and setPackage limits them to this app, so only its own
 * screens can answer.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

/**
 * The compose screens: each hosts the new-mail fragment its subclass creates.
 */
@LogConfig(logLevel = Level.D, logTag = "WriteActivity")
@AndroidEntryPoint
public abstract class WriteActivity extends Hilt_WriteActivity {

	public static final String EXTRA_WAY_TO_OPEN = "extra_way_to_open_new_email";

	/**
	 * An intent to this app's compose screen that answers the action.
	 */
	public static Intent createIntent(Context context, String action) {
		return new Intent(action).setPackage(context.getPackageName());
	}

	public static Intent createIntent(Context context, @StringRes int action) {
		return createIntent(context, context.getString(action));
	}

	public static Intent newIntent(Context context, @StringRes int action) {
		return createIntent(context, action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_activity);
		// A recreated activity already has its fragment restored, so adding is skipped.
		if (savedInstanceState == null) {
			// A missing extra falls back to OTHER, so subclasses always receive a non-null way.
			WayToOpenNewEmail way = (WayToOpenNewEmail) getIntent().getSerializableExtra(EXTRA_WAY_TO_OPEN);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.write_message_container, createNewMailFragment(way == null ? WayToOpenNewEmail.OTHER : way))
					.commit();
		}
	}

	/**
	 * Called once per first creation; the returned fragment goes into write_message_container.
	 */
	protected abstract NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way);
}
