/*
 * Creates the avatar URL creator on top of a preference-backed host provider for the avatar
 * setting, with the scheme and host defaults taken from resources.
 */
package ru.pelraro.setup;

import androidx.preference.PreferenceManager;

import com.my.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.AvatarUrlCreatorImpl;
import ru.pelraro.network.PreferenceHostProvider;

class SetUpAvatarUrlCreator extends SetUpService<AvatarUrlCreator> {

	private static void saveAvatarHost(MailApplication application, PreferenceHostProvider hostProvider, String defaultHost) {
		PreferenceManager.getDefaultSharedPreferences(application).edit().putString(hostProvider.getHostPreferenceKey(), defaultHost).apply();
	}

	@Override
	public AvatarUrlCreator createService(final MailApplication application) {
		PreferenceHostProvider preferenceHostProvider = new PreferenceHostProvider(
				application,
				"avatar",
				R.string.avatar_default_scheme,
				R.string.avatar_default_host);
		final String defaultHost = preferenceHostProvider.getResourceProvider().getString(R.string.avatar_default_host);
		// On every actual-configuration load, the stored avatar host preference is overwritten
		// with the resource default read once above, replacing any host saved earlier.
		InitConfigurationRepoManager.from(application).addListener(() -> saveAvatarHost(application, preferenceHostProvider, defaultHost));
		return new AvatarUrlCreatorImpl.Builder(preferenceHostProvider).build();
	}

	protected SetUpAvatarUrlCreator() {
		super(AvatarUrlCreator.class);
	}
}
