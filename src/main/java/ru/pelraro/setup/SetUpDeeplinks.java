/*
 * Every object is created eagerly at start and registered under the type it is looked up by.
 * PortalManager is keyed by its interface while the instance is PortalManagerImpl, and only the
 * navigator and the portal manager are given the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.portal.PortalManagerImpl;

/**
 * Registers the deeplink dispatcher, the universal link resolver (which the tracker's postponed
 * deeplinks go through), the navigator and the portal mode.
 */
class SetUpDeeplinks implements SetUp {

	@Override
	public void setUp(MailApplication application) {
		application.getLocator().register(DeeplinkInteractor.class, new DeeplinkInteractor());
		application.getLocator().register(UniversalLinkManager.class, new UniversalLinkManager());
		application.getLocator().register(Navigator.class, new Navigator(application));
		application.getLocator().register(PortalManager.class, new PortalManagerImpl(application));
	}
}
