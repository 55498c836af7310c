/*
 * Base for editors that start pre-filled. When asked for a new-mail fragment, it reads parameters
 * through getNewMailParameters and passes them on to createMailFragment. Subclasses override one
 * hook or the other to change where the parameters come from or which fragment gets built. On
 * creation it also registers an access event for account changes.
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.FilledMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FilledMailActivity")
@AndroidEntryPoint
public class FilledMailActivity extends Hilt_FilledMailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addAccessEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessEventOwner()));
	}

	@Override
	protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way) {
		// Both calls are overridable, so a subclass's parameter source and fragment choice apply
		// here.
		return createMailFragment(getNewMailParameters(), way);
	}

	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		return FilledMailFragment.newInstance(newMailParameters,
				way,
				MailAppDependencies.analytics(getApplicationContext()));
	}

	protected NewMailParameters getNewMailParameters() {
		// This returns null when the intent lacks the extra. The cast fails if the extra holds
		// some other Serializable type.
		return (NewMailParameters) getIntent().getSerializableExtra("extra_new_mail_params");
	}

	// 500000 is the id of the sent folder
	public boolean isPreviousFolderSent(){
		// A missing extra reads as -1, which never matches, so the result is false.
		return getIntent().getLongExtra("previous_folder", -1) == 500000L;
	}
}
