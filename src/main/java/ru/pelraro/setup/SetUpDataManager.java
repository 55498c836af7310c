/*
 * Fills the application's Locator with the services the data manager and the UI rely on, then
 * builds the DefaultDataManagerImpl and registers it under two keys. The one RequestArbiter is
 * both registered and passed to the helpers repository, so both use the same instance. Last, a
 * StackedActivityLifecycleHandler is registered with the application and given the data manager as
 * a visibility listener.
 */
package ru.pelraro.setup;

import java.io.File;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.VKAuthenticator;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.billing.BillingManager;
import ru.pelraro.logic.billing.PlayBillingManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.design.DesignManager;
import ru.pelraro.logic.design.ThemeManager;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.helpers.LocalHelpersStorage;
import ru.pelraro.logic.helpers.ServerHelpersStorage;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;

/**
 * Makes the data manager for the current account, after the services that it locates, and has it
 * follow the app's visibility.
 */
class SetUpDataManager implements SetUp {

	@Override
	public void setUp(MailApplication application) {
		Locator locator = application.getLocator();
		// Kept in a local so the helpers repository below gets the very instance the Locator hands
		// out.
		RequestArbiter arbiter = new RequestArbiter();
		locator.register(RequestArbiter.class, arbiter);
		locator.register(WorkScheduler.class, new WorkScheduler(application));
		locator.register(NetworkServiceFactory.class, new NetworkServiceFactory());
		locator.register(ShortcutUpdater.class, new ShortcutUpdater(application));
		locator.register(NotificationAnalyticsManager.class, new NotificationAnalyticsManager(application));
		locator.register(ImageLoaderRepository.class, new ImageLoaderRepository(application));
		locator.register(SendMessageProgressReceiver.class, new SendMessageProgressReceiver());
		// Local helpers are kept in a "helpers" directory inside the app's private files
		// directory, that is <filesDir>/helpers.
		locator.register(HelpersRepository.class, new HelpersRepositoryImpl(arbiter,
				new LocalHelpersStorage(new File(application.getFilesDir(), "helpers").getPath()),
				new ServerHelpersStorage(application)));
		locator.register(PrefetcherManager.class, new PrefetcherManager(application));
		locator.register(BillingManager.class, new PlayBillingManager(application));
		VKAuthenticator.register();
		// Built for whichever account CurrentAccountUtils reports at the moment this step runs.
		DefaultDataManagerImpl dataManager = new DefaultDataManagerImpl(application, CurrentAccountUtils.getCurrentAccount(application));
		// One object under two keys: lookups by CommonDataManager and by DataManager return the
		// same instance.
		locator.register(CommonDataManager.class, dataManager);
		locator.register(DataManager.class, dataManager);
		// ThemeManager is given the data manager, so the design manager can only be made after it.
		locator.register(DesignManager.class, new DesignManager(new ThemeManager(dataManager)));
		locator.register(EmptyStateDelegateFactory.class, new EmptyStateDelegateFactory());
		StackedActivityLifecycleHandler lifecycleHandler = new StackedActivityLifecycleHandler();
		// The listener is added before the handler is registered with the application, so the data
		// manager hears every visibility change the handler reports from then on.
		lifecycleHandler.addAppVisibilityListener(dataManager);
		application.registerActivityLifecycleCallbacks(lifecycleHandler);
		// Registered in the Locator too, so other code reaches this same handler rather than a new
		// one.
		locator.register(ActivityLifecycleHandler.class, lifecycleHandler);
		locator.register(WebViewUpdateDialogCreator.class, new WebViewUpdateDialogCreator());
	}
}
