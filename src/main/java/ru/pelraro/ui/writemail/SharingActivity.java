/*
 * Builds a new mail from content shared into the app. getNewMailParameters runs the launching
 * intent through an intent processor instead of reading a ready-made extra. createMailFragment
 * logs a share-extension edit event before building the sharing fragment. createIntentProcessor is
 * the hook subclasses override to change how the intent is parsed.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.share.impl.IntentProcessorFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.SharingMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@LogConfig(logLevel = Level.D, logTag = "SharingActivity")
@AndroidEntryPoint
public class SharingActivity extends Hilt_SharingActivity {

	@Override
	protected NewMailParameters getNewMailParameters() {
		// A new processor is created on every call, through the overridable hook.
		final IntentProcessor intentProcessor = createIntentProcessor();
		final NewMailParameters parameters = intentProcessor.process(getIntent());
		Throwable error = parameters.getParsingException();
		// A parsing error does not block the editor. The user is shown the attach error message,
		// and the parameters are still returned.
		if (error != null) {
			AppReporter.from(this).builder().withMessage(R.string.error_adding_attach).show();
		}
		return parameters;
	}

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		// Here the activity itself serves as the context, where the other editors pass the
		// application context.
		final MailAppAnalytics analyticsAgent = MailAppDependencies.analytics(this);
		analyticsAgent.editMessageShareExtension();
		return SharingMailFragment.newInstance(newMailParameters,
				way,
				analyticsAgent);
	}

	protected IntentProcessor createIntentProcessor() {
		return IntentProcessorFactory.createSharingProcessor(getApplicationContext());
	}
}
