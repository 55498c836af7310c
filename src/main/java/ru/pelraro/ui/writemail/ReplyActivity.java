/*
 * Opens a reply editor. It picks one of two fragments depending on whether the intent names the
 * sent folder as the previous folder. Each fragment receives the mail parameters, smart-reply
 * parameters from the intent, the way, and one shared analytics agent.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyFromSentFolderMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReplyActivity")
@AndroidEntryPoint

public class ReplyActivity extends Hilt_ReplyActivity {

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		// An unspecified way is recorded as a reply, so OTHER becomes REPLY. Any other value is
		// passed through as it is.
		way = way == WayToOpenNewEmail.OTHER? WayToOpenNewEmail.REPLY : way;
		final MailAppAnalytics analyticsAgent = MailAppDependencies.analytics(getApplicationContext());
		return isPreviousFolderSent() ?
				ReplyFromSentFolderMailFragment.newInstance(newMailParameters,
						getSmartReplyParams(),
						way,
						analyticsAgent) :
				ReplyMailFragment.newInstance(newMailParameters,
						getSmartReplyParams(),
						way,
						analyticsAgent);
	}

	private SmartReplyFragmentParams getSmartReplyParams() {
		// Returns null if the intent carries no such extra.
		return getIntent().getParcelableExtra("extra_smart_reply_params");
	}
}
