package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.universallink.UniversalLinkManager;

/**
 * Registers the deeplink dispatcher and the universal link resolver, which the tracker's postponed
 * deeplinks go through.
 */
class SetUpDeeplinks implements SetUp {

	@Override
	public void setUp(MailApplication application) {
		application.getLocator().register(DeeplinkInteractor.class, new DeeplinkInteractor());
		application.getLocator().register(UniversalLinkManager.class, new UniversalLinkManager());
	}
}
