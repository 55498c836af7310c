/*
 * Opens a feedback editor. The fragment takes no parameters, so neither the intent nor the way the
 * editor was opened changes what is shown.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.fragments.mailbox.newmail.FeedbackFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FeedbackActivity")
@AndroidEntryPoint
public class FeedbackActivity extends Hilt_FeedbackActivity {

	@Override
	protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way) {
		return FeedbackFragment.newInstance();
	}

}
