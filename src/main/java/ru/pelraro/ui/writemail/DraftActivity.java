/*
 * Opens an existing draft for editing. It keeps the parent's pre-filled flow and builds a draft
 * fragment instead, logging an edit-message view each time a fragment is made.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.DraftMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DraftActivity")
@AndroidEntryPoint
public class DraftActivity extends Hilt_DraftActivity {

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		// The agent that logs the view is the same one handed to the fragment. The way argument
		// plays no part here.
		final MailAppAnalytics analyticsAgent = MailAppDependencies.analytics(getApplicationContext());
		analyticsAgent.editMessageView();
		return DraftMailFragment.newInstance(newMailParameters, analyticsAgent);
	}
}
