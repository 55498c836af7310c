/*
 * Sets up analytics event logging in two phases. At startup the EventLogger service is an
 * EventLoggerCache that only collects events. After the actual configuration loads and the license
 * agreement is accepted, initAnalytics builds the real EventLoggerImpl with Flurry and the other
 * loggers, replays the cached events into it and registers it in the cache's place. If the license
 * is not yet accepted, initialization is deferred to a one-shot acceptance listener.
 */
package ru.pelraro.setup;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAnalyticInitializer;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cmd.SendLogsFromEventLoggerCacheCommand;
import ru.pelraro.mailapp.BuildConfig;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.util.InitThirdPartyLibrariesManager;
import ru.pelraro.util.ItaliaOnlineAnalyticsLogger;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider;
import ru.pelraro.util.analytics.logger.AppsFlyerEventLogger;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.EventLoggerImpl;
import ru.pelraro.util.analytics.logger.FirebaseAnalyticsLogger;
import ru.pelraro.util.analytics.logger.FlurryEventLoggerImpl;
import ru.pelraro.util.analytics.logger.LogEventLogger;
import ru.pelraro.util.analytics.logger.MyTrackerBetaEventLogger;
import ru.pelraro.util.analytics.logger.MyTrackerEventLogger;
import ru.pelraro.util.analytics.logger.radar.RadarEventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D,
		logTag = "SetUpApplicationEventAnalytics"
)
class SetUpApplicationEventAnalytics extends SetUpService<EventLogger> {

	private static final Log log = Log.getLog(SetUpApplicationEventAnalytics.class);

	/**
	 * Besides adding the MyTracker logger, registers it in the locator for other code and copies
	 * the configured segments into its parameters after each actual-configuration load.
	 */
	private void addMyTrackerLogger(final EventLoggerImpl eventLogger, final Application application, Configuration.MyTrackerConfig myTrackerConfig) {
		final MyTrackerEventLogger myTrackerEventLogger = new MyTrackerEventLogger(application, myTrackerConfig);
		Locator.from(application).locate(InitConfigurationRepoManager.class).addListener(() -> applyTrackerParams(application, myTrackerEventLogger));
		eventLogger.addLogger(myTrackerEventLogger);
		Locator.from(application).register(MyTrackerEventLogger.class, myTrackerEventLogger);
	}

	private static void applyTrackerParams(Application application, MyTrackerEventLogger myTrackerEventLogger) {
		Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
		AdditionalAnalyticsParamsProvider paramsProvider = myTrackerEventLogger.getParamsProvider();
		// Each segment becomes its own parameter with the same key and value; an empty segment map
		// adds nothing.
		for (Map.Entry<String, String> segmentEntry : configuration.getSegments().entrySet()) {
			paramsProvider.putParam(segmentEntry.getKey(), segmentEntry.getValue());
		}
	}

	protected void addAnalyticsLoggers(EventLoggerImpl eventLoggerImpl, Application application) {
		// When the build disables analytics, no external loggers are added, leaving only the
		// LogEventLogger from initAnalytics; subclasses can change this by overriding
		// isLoggingEnabled.
		if (isLoggingEnabled()) {
			log.d("Add analytics loggers");
			final Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
			// Radar is the only logger in this method gated by its own configuration flag.
			if (configuration.isRadarEnabled()) {
				eventLoggerImpl.addLogger(new RadarEventLogger(application));
			}
			eventLoggerImpl.addLogger(new FlurryEventLoggerImpl(application));
			eventLoggerImpl.addLogger(new AppsFlyerEventLogger(application));
			eventLoggerImpl.addLogger(new ItaliaOnlineAnalyticsLogger(application));
			eventLoggerImpl.addLogger(new FirebaseAnalyticsLogger(FirebaseAnalytics.getInstance(application)));
			addMyTrackerLogger(eventLoggerImpl, application, configuration.getMyTrackerConfig());
			// The beta MyTracker logger receives the composite eventLoggerImpl itself as well as
			// the same MyTracker settings.
			MyTrackerBetaEventLogger myTrackerBetaEventLogger = new MyTrackerBetaEventLogger(application, eventLoggerImpl, configuration.getMyTrackerConfig());
			eventLoggerImpl.addLogger(myTrackerBetaEventLogger);
		}
	}

	protected void initAnalytics(Application application) {
		Locator locator = Locator.from(application);
		final EventLoggerImpl eventLogger = new EventLoggerImpl(locator.locate(AdditionalAnalyticsParamsProvider.class));
		// LogEventLogger is added before the build check, so it is present even when analytics is
		// disabled.
		eventLogger.addLogger(new LogEventLogger());
		Configuration config = ConfigurationRepository.from(application).getConfiguration();
		FlurryAgent.Builder builder = new FlurryAgent.Builder();
		// Flurry gets a consent object built from the consent manager's strings only when the show
		// strategy is need_to_show; otherwise it is built without one.
		if (config.getAdConfig().getConsentManagerConfig().getShowStrategy() == Configuration.AdConfig.ConsentManagerShowStrategy.need_to_show) {
			builder.withConsent(new FlurryConsent(true, ConsentManagerDependencies.getConsentStrings(application)));
		}
		// Flurry's own uncaught-exception capture and its logging are turned off.
		builder.withCaptureUncaughtExceptions(false)
				.withLogEnabled(false);
		builder.build(application.getApplicationContext(), "YOUR_FLURRY_API_KEY");
		log.i("Initialize FlurryAgent with FLURRY_ID : YOUR_FLURRY_API_KEY");
		addAnalyticsLoggers(eventLogger, application);
		RequestArbiter arbiter = Locator.locate(application, RequestArbiter.class);
		// Events collected before initialization are forwarded from the cache to the real logger
		new SendLogsFromEventLoggerCacheCommand(eventLogger, (EventLoggerCache) locator.locate(EventLogger.class)).execute(arbiter);
		locator.register(EventLogger.class, eventLogger);
		locator.locate(MailAnalyticInitializer.class).init(eventLogger);
		InitThirdPartyLibrariesManager.getInstance(application).init();
	}

	@Override
	public EventLogger createService(MailApplication application) {
		// The cache is returned as the EventLogger service so that events logged before
		// initialization are kept for replay.
		EventLoggerCache eventLoggerCache = new EventLoggerCache();
		application.getLocator().locate(InitConfigurationRepoManager.class).addListener(new CheckLoadActualConfigurationListener(application));
		return eventLoggerCache;
	}

	protected SetUpApplicationEventAnalytics() {
		super(EventLogger.class);
	}

	protected boolean isLoggingEnabled() {
		return BuildConfig.ANALYTICS_ENABLED;
	}

	private class LicenseAgreementListener implements LicenseAgreementManager.LicenseAgreementListener {

		private final MailApplication application;

		private LicenseAgreementListener(MailApplication application) {
			this.application = application;
		}

		@Override
		public void onAccepted() {
			// Runs the deferred initialization, then removes itself so that a later acceptance
			// cannot initialize analytics again through it.
			initAnalytics(application);
			application.getLocator().locate(LicenseAgreementManager.class)
					.removeListener(LicenseAgreementListener.this);
		}
	}

	private class CheckLoadActualConfigurationListener implements InitConfigurationRepoManager.LoadActualConfigurationListener {

		private final MailApplication application;

		private void unregisterListener() {
			application.getLocator().locate(InitConfigurationRepoManager.class).removeListener(this);
		}

		private CheckLoadActualConfigurationListener(MailApplication application) {
			this.application = application;
		}

		@Override
		public void onActualConfigurationLoaded() {
			LicenseAgreementManager licenseAgreementManager = application.getLocator().locate(LicenseAgreementManager.class);
			// With the license already accepted, analytics start at once; otherwise they wait for
			// acceptance.
			if (licenseAgreementManager.isAccepted()) {
				log.d("Can init third party libraries on success load actual configuration");
				initAnalytics(application);
			} else {
				licenseAgreementManager.addListener(new LicenseAgreementListener(application));
			}
			// The listener removes itself after its first call, so later configuration loads never
			// start a second initialization through it.
			unregisterListener();
		}
	}
}
