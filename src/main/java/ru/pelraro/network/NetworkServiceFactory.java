/*
 * Returns a new NetworkService on every call, with nothing shared between them; overriding
 * createService substitutes another service.
 */
package ru.pelraro.network;

import ru.pelraro.network.service.NetworkService;

/**
 * Makes the service requests are sent with.
 */
public class NetworkServiceFactory {

    public NetworkService createService() {
        return new NetworkService();
    }
}
