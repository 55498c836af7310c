/*
 * Opens a forward editor. It reuses the parent's way of reading mail parameters from the intent
 * and changes only the fragment, which gets those parameters plus the app analytics agent. The way
 * argument is ignored.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ForwardActivity")
@AndroidEntryPoint
public class ForwardActivity extends Hilt_ForwardActivity {

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		return ForwardMailFragment.newInstance(newMailParameters,
				MailAppDependencies.analytics(getApplicationContext()));
	}
}
