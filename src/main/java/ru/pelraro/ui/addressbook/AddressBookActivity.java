/*
 * Hosts an address book fragment and returns what the user picks to the launching screen: a chosen
 * contact or a tap on the mail-to-myself entry is packed into a result intent, then the activity
 * finishes. Which fragment variant is shown is decided from the launch intent's extras, and only
 * on a fresh start. onCreate must run before any snackbar call, since that is where the updater
 * bound to the coordinator layout is built. The theme toolbar configuration is built in onCreate
 * and rebuilt on demand if it is requested while still unset.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AddressBookActivity", logLevel = Level.D)
public class AddressBookActivity extends BaseMailActivity implements AddressBookFragmentListener,
		SnackbarUpdater, ToolbarConfigurationResolver {

	private SnackbarUpdaterImpl snackbarUpdater;
	private ThemeToolbarConfiguration toolbarConfiguration;

	private boolean isMailToMyselfEnabled() {
		return ConfigurationRepository.from(this).getConfiguration().getEmailToMyselfConfig().isEnabled();
	}

	public static Intent newIntent(final Context context) {
		return new Intent(context, AddressBookActivity.class);
	}

	/**
	 * The two extras work as a pair: createFragmentFromIntent uses the my-email variant only when
	 * the flag is true and the email is non-null.
	 */
	public static Intent newIntentWithMyEmail(final Context context, @NonNull final String myEmail) {
		Intent intent = newIntent(context);
		intent.putExtra("include_email_to_myself", true);
		intent.putExtra("my_email", myEmail);
		return intent;
	}

	/**
	 * Checks run in a fixed order and the mail-to-myself variant wins over P2P. If the flag is
	 * true but the email extra is missing, it falls through to the P2P check. With neither, it
	 * falls back to the plain fragment, which also covers a null intent.
	 */
	protected AddressBookFragment createFragmentFromIntent() {
		Intent intent = getIntent();
		boolean isMailToMyself = intent != null && intent.getBooleanExtra("include_email_to_myself", false);
		if (isMailToMyself) {
			String myEmail = intent.getStringExtra("my_email");
			if (myEmail != null) {
				return AddressBookFragment.newInstanceWithMyEmail(myEmail);
			}
		}

		// P2P mode is triggered by any non-empty string in "with_p2p", not by a boolean. Whether
		// the P2P feature is enabled is then passed to the fragment.
		boolean p2p = intent != null && !TextUtils.isEmpty(intent.getStringExtra("with_p2p"));
		if (p2p) {
			return AddressBookFragment.newInstanceWithP2p(CommonDataManager.getInstance(getApplicationContext()).isFeatureEnabled(MailFeature.P2P, getApplicationContext()));
		}

		return AddressBookFragment.newInstance();
	}

	@Override
	public void onCallContact(@NotNull ContactViewState contact, @Nullable Activity activity) {
	}

	@Override
	public void onContactSelected(ContactViewState client, Activity activity) {
		// The result carries an action tag plus the contact's email and display name. RESULT_OK
		// followed by finish hands it back to the caller.
		Intent data = new Intent();
		data.putExtra("user_action", "contact_chosen");
		data.putExtra("contact_email", client.getContact().getEmail());
		data.putExtra("contact_display_name", client.getContact().getDisplayName());
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onFolderLoginCancelled(MailBoxFolder folder) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addressbook);
		initToolbarConfiguration();
		configureStatusBar();
		// Must be assigned before any of the snackbar methods below are called, because they use
		// it without a null check.
		snackbarUpdater = new MailSnackbarUpdaterImpl(
				(ViewGroup) findViewById(R.id.coordinator_layout), LayoutInflater.from(this), this);

		// After recreation the framework restores the fragment already added, so a new one is
		// built only on a fresh start.
		if (savedInstanceState == null) {
			AddressBookFragment fragment = createFragmentFromIntent();
			replaceFragment(R.id.fragment_container, fragment);
		}

		MailAppDependencies.analytics(this).contactsView();
	}

	@Override
	public void onSnackbarStateChanged(@NonNull final SnackbarParams oldState, @NonNull final SnackbarParams newState) {
		snackbarUpdater.onSnackbarStateChanged(oldState, newState);
	}

	@Override
	public boolean showSnackbar(@NotNull final SnackbarParams snackbarParams) {
		snackbarUpdater.show(snackbarParams);
		// Always reports the snackbar as handled.
		return true;
	}

	@Override
	public void updateSnackbar(@NonNull final SnackbarParams snackbarParams) {
		snackbarUpdater.updateSnackbar(snackbarParams);
	}

	@Override
	public void onMailToMyselfClicked() {
		Intent data = new Intent();
		data.putExtra("user_action", "mail_to_myself_clicked");
		setResult(Activity.RESULT_OK, data);
		finish();

		// finish only schedules the close, so this code still runs. It logs whether the feature is
		// enabled in the current configuration.
		boolean isEnabledNow = isMailToMyselfEnabled();
		MailAppDependencies.analytics(this).emailToMyselfAddressBookClicked(isEnabledNow);
	}

	@Override
	@NotNull
	public ThemeToolbarConfiguration getThemeToolbarConfiguration() {
		// The fallback covers a call that arrives before onCreate has built the configuration.
		if (toolbarConfiguration == null) {
			initToolbarConfiguration();
		}
		return toolbarConfiguration;
	}

	private void configureStatusBar() {
		StatusBarConfigurator.configure(this);
	}

	private void initToolbarConfiguration() {
		toolbarConfiguration = new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).create();
	}
}
