/*
 * Obtains the initializer through its static from(application) factory rather than a constructor;
 * the SetUpService base registers the result under MailAnalyticInitializer.class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAnalyticInitializer;

/**
 * Registers the app's analytics holder before the analytics set-up hands it the event logger.
 */
class SetUpMailAnalyticInitializer extends SetUpService<MailAnalyticInitializer> {

	@Override
	public MailAnalyticInitializer createService(MailApplication application) {
		return MailAnalyticInitializer.from(application);
	}

	protected SetUpMailAnalyticInitializer() {
		super(MailAnalyticInitializer.class);
	}
}
