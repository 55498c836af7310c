/*
 * Opens a redirect editor. It reuses the parent's way of reading parameters from the intent and
 * only swaps the fragment, which gets those parameters and the analytics agent.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.RedirectMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RedirectActivity")
@AndroidEntryPoint
public class RedirectActivity extends Hilt_RedirectActivity {

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		return RedirectMailFragment.newInstance(newMailParameters,
				MailAppDependencies.analytics(getApplicationContext()));
	}
}
