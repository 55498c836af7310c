/*
 * create returns a new list of new step instances on every call. In this order the licence
 * agreement and analytics initializer steps come before SetUpApplicationEventAnalytics, and the
 * notification channels step comes before SetUpDataManager.
 */
package ru.pelraro.setup;

import java.util.Arrays;
import java.util.List;

/**
 * The set-up steps that MailApplication runs, in their order: logging first, so that every later
 * step can log.
 */
public final class SetUpSteps {

	private SetUpSteps() {
	}

	public static List<SetUp> create() {
		// The explicit type argument makes the result a List<SetUp>, not a list of some narrower
		// common supertype of the step classes.
		return Arrays.<SetUp>asList(
				new SetUpApplicationLogging(),
				new SetUpConfigurationRepository(),
				new SetUpConnectionClassManager(),
				new SetUpAppLovin(),
				new SetUpAvatarUrlCreator(),
				new SetUpDeeplinks(),
				new SetUpLicenseAgreementManager(),
				new SetUpMailAnalyticInitializer(),
				new SetUpNotificationChannels(),
				new SetUpDataManager(),
				new SetUpAdCache(),
				new SetUpAdditionalAnalyticsParamsProvider(),
				new SetUpApplicationEventAnalytics(),
				new SetUpAppCenter()
		);
	}
}
