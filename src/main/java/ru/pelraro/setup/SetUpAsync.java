/*
 * Base for setup steps whose work runs off the main thread: setUp starts an AsyncTask whose
 * doInBackground calls setUpInBackground with the application.
 */
package ru.pelraro.setup;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import ru.pelraro.MailApplication;

public abstract class SetUpAsync implements SetUp {
	@Override
	public void setUp(MailApplication application) {
		new SetUpAsyncTask(application).execute();
	}

	public abstract void setUpInBackground(MailApplication application);

	private class SetUpAsyncTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Held weakly so the pending task does not keep the application alive; if it has been
		 * collected, the background step is skipped.
		 */
		private final WeakReference<MailApplication> appRef;

		private SetUpAsyncTask(MailApplication application) {
			appRef = new WeakReference<>(application);
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			MailApplication lazyApp = appRef.get();
			if (lazyApp != null) {
				setUpInBackground(lazyApp);
			}
			return null;
		}
	}
}
