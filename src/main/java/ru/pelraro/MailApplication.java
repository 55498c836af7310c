/*
 * Builds the app's service registry at start. onCreate registers the metrics tracker first, then
 * the directory repository, then runs every set-up step in the order SetUpSteps gives, and last
 * adds a new AppGraph to Pechkin before initializing it. The three fields are created with the
 * application object, so getLocator, getPushComponent and getPechkin return the same instances on
 * every call. A lookup made before onCreate finishes, such as getDataManager, returns null for
 * anything not yet registered.
 */
package ru.pelraro;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.HashMap;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.config.TrackerConfig;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.march.pechkin.InjectorHolder;
import ru.pelraro.march.pechkin.Pechkin;
import ru.pelraro.setup.AppGraph;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpBuildConfigDependencies;
import ru.pelraro.setup.SetUpSteps;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.push.PushComponent;
import ru.pelraro.utils.Locator;

/**
 * The application: on create it runs the set-up steps, which fill its Locator with the services
 * the rest of the program locates.
 */
public class MailApplication extends Application implements InjectorHolder {

	private final Locator locator = new Locator();
	private final Pechkin pechkin = new Pechkin();
	private final PushComponent pushComponent = new PushComponent();

	@Override
	public void onCreate() {
		super.onCreate();
		// Started first, so that its startup monitor measures the whole start. Its events go to the
		// app's event logger that the Locator holds when they are sent, with a copy of their params,
		// which that logger adds its own to.
		locator.register(AppMetricsTracker.class, AppMetricsTracker.init(this, new TrackerConfig.Builder().build(), event -> {
			// The logger is looked up on each event instead of once here, so a logger registered
			// later by a set-up step is found; events sent while none is registered are dropped.
			EventLogger logger = locator.locate(EventLogger.class);
			if (logger != null) {
				logger.logEvent(event.getType(), new HashMap<>(event.getParams()));
			}
		}));
		SetUpBuildConfigDependencies.configure();
		// The steps' files go under the directories it gives, the logs first among them.
		locator.register(DirectoryRepository.class, new DirectoryRepository(this));
		// Steps run one after another on the main thread, each given this application; if one
		// throws, onCreate stops and the steps after it never run.
		for (SetUp step : SetUpSteps.create()) {
			step.setUp(this);
		}
		// The graph hands out what the steps registered, so it comes after them.
		AppGraph graph = new AppGraph();
		// The graph is added to Pechkin before initialize, so it can already be reached through
		// getPechkin while it initializes.
		pechkin.addGraph(graph);
		graph.initialize(this);
	}

	public Locator getLocator() {
		return locator;
	}

	/**
	 * The data manager that the set-up registered, or null before the data manager is set up.
	 */
	public CommonDataManager getDataManager() {
		return locator.locate(CommonDataManager.class);
	}

	public PushComponent getPushComponent() {
		return pushComponent;
	}

	@NonNull
	@Override
	public Pechkin getPechkin() {
		return pechkin;
	}
}
