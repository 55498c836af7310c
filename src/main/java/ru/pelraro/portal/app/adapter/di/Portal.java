/*
 * Holds one process-wide DeeplinkInteractor and a Router that forwards every navigate call to its
 * handleDeeplink through a method reference, so every caller of getRouter shares that interactor.
 */
package ru.pelraro.portal.app.adapter.di;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.portal.app.adapter.routing.Router;

/**
 * The portal's services. Its router hands portal links to the deeplink observers of their scheme;
 * a link no observer takes yet waits for one.
 */
public final class Portal {

    private static final DeeplinkInteractor LINKS = new DeeplinkInteractor();
    private static final Router ROUTER = LINKS::handleDeeplink;

    private Portal() {
    }

    public static Router getRouter() {
        return ROUTER;
    }
}
