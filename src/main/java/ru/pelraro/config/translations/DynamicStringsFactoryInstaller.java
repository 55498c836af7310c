/*
 * Does nothing except log, at debug level, the simple class name of the activity it was given; the
 * activity itself is not touched.
 */
package ru.pelraro.config.translations;

import android.app.Activity;

import ru.pelraro.util.log.Log;

/**
 * Would hook the activity's view inflation to put the configuration's dynamic strings in place of
 * resource texts; the configuration in this build carries none, so the resource texts stay.
 */
public final class DynamicStringsFactoryInstaller {

	private static final Log LOG = Log.getLog(DynamicStringsFactoryInstaller.class);

	private DynamicStringsFactoryInstaller() {
	}

	public static void install(Activity activity) {
		LOG.d("no dynamic strings for " + activity.getClass().getSimpleName());
	}
}
