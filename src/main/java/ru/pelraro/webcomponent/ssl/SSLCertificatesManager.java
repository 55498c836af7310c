/*
 * Writes true under one key in private preferences only when the result is RESULT_OK. Any other
 * result, a cancel included, writes false over an earlier true, and the write is applied in the
 * background.
 */
package ru.pelraro.webcomponent.ssl;

import android.app.Activity;
import android.content.Context;

import javax.inject.Inject;

/**
 * Keeps whether the user accepted the installation of the certificates the web views need.
 */
public class SSLCertificatesManager {

	private static final String PREFS = "ssl_certificates";
	private static final String KEY_INSTALLED = "installed";

	@Inject
	public SSLCertificatesManager() {
	}

	public void handleInstallResult(Activity activity, int requestCode, int resultCode) {
		activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(KEY_INSTALLED, resultCode == Activity.RESULT_OK).apply();
	}
}
