/*
 * Registers the configuration repository as a service and also as the ActualConfigurationLoader,
 * then starts fetching the actual configuration from the network. The repository created in
 * createService is kept in a field, so setUp can register and feed that same instance after the
 * base setup has produced it.
 */
package ru.pelraro.setup;

import android.os.Handler;
import android.os.Looper;

import com.my.mail.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.config.ConfigStorageFactoryImpl;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Log;

public class SetUpConfigurationRepository extends SetUpService<ConfigurationRepository> {

	private static final Log LOG = Log.getLog(SetUpConfigurationRepository.class);

	private ConfigurationRepositoryImpl repositoryImpl;

	@Override
	public void setUp(MailApplication application) {
		super.setUp(application);
		// repositoryImpl is assigned only in createService, so this line depends on super.setUp
		// having created the service first.
		application.getLocator().register(ActualConfigurationLoader.class, repositoryImpl);
		fetchActualConfiguration(application, repositoryImpl);
	}

	@Override
	public ConfigurationRepository createService(final MailApplication application) {
		repositoryImpl = new ConfigurationRepositoryImpl(application, new ConfigStorageFactoryImpl(application));
		return repositoryImpl;
	}

	/**
	 * Fetches the actual configuration from the configuration server (the "config" setting's host,
	 * path /config) on a background thread and hands it to the loader on the main thread.
	 */
	private static void fetchActualConfiguration(MailApplication application, ActualConfigurationLoader loader) {
		final String url = new PreferenceHostProvider(application, "config", R.string.config_default_scheme,
				R.string.config_default_host).getUrlBuilder().appendPath("config").build().toString();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				// Both connect and read time out after 10000 ms, so a stalled server ends the
				// attempt instead of blocking the thread indefinitely.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// Any status other than 200 is logged and dropped; the loader is not called, and
				// the finally block still disconnects.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					LOG.w("The configuration server answered " + connection.getResponseCode());
					return;
				}
				ByteArrayOutputStream document = new ByteArrayOutputStream();
				try (InputStream in = connection.getInputStream()) {
					byte[] buffer = new byte[8192];
					// read returns -1 at end of stream, which ends the loop; the whole body is
					// collected before it is decoded as UTF-8.
					for (int n; (n = in.read(buffer)) > 0; ) {
						document.write(buffer, 0, n);
					}
				}
				String text = document.toString("UTF-8");
				// Delivery is posted to the main looper, so the loader is always called on the
				// main thread; after an IOException it is not called at all.
				main.post(() -> loader.onActualConfigurationLoaded(text));
			} catch (IOException e) {
				LOG.w("The actual configuration was not fetched from " + url, e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}, "ActualConfiguration").start();
	}

	protected SetUpConfigurationRepository() {
		super(ConfigurationRepository.class);
	}
}
