/*
 * Lets the user mail shared content to themselves. It builds on the sharing flow but supplies its
 * own intent processor and a self-mail fragment. The message container stays hidden until the
 * fragment calls showContent. That flag is restored in onCreate, saved in onSaveInstanceState, and
 * applied only through updateContentVisibility, which needs messageContainer to be found first.
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.share.impl.IntentProcessorFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.MySelfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailToMySelfActivity")
@AndroidEntryPoint
public class MailToMySelfActivity extends Hilt_MailToMySelfActivity implements MySelfMailFragment.MyselfMailListener  {

	private static final Log LOG = Log.getLog(MailToMySelfActivity.class);
	private View messageContainer;
	/**
	 * False on a fresh launch, so the container begins hidden. In the shown code, only showContent
	 * turns it on.
	 */
	private boolean contentVisible = false;

	private void updateContentVisibility() {
		LOG.d("ContentView visibility: " + contentVisible);
		// GONE takes the container out of layout entirely. The background uses the app colour
		// while shown and is transparent while hidden.
		messageContainer.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
		messageContainer.setBackgroundColor(ContextCompat.getColor(this,
				contentVisible ? R.color.bg : android.R.color.transparent));
	}

	@Override
	public void showContent() {
		// A repeat call changes nothing, so the view is updated only once.
		if (!contentVisible) {
			contentVisible = true;
			updateContentVisibility();
		}
	}

	@Override
	protected IntentProcessor createIntentProcessor() {
		LOG.d("Create MailToMyselfProcessor");
		return IntentProcessorFactory.createMailToMyselfProcessor(getApplicationContext());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.d("onCreate");
		messageContainer = findViewById(R.id.write_message_container);
		// A first launch has no bundle and stays hidden. After recreation, the saved flag is
		// applied so that content already shown does not vanish.
		contentVisible = savedInstanceState != null && savedInstanceState.getBoolean("content_visible", false);
		updateContentVisibility();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is written under the same key that onCreate reads back.
		outState.putBoolean("content_visible", contentVisible);
	}

	@Override
	protected NewMailFragment createMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail way) {
		return MySelfMailFragment.newInstance(newMailParameters,
				MailAppDependencies.analytics(getApplicationContext()));
	}
}
