/*
 * Maps the connection quality from the ConnectionClassManager found through Locator to a load
 * strategy, and reads it anew on each resolve call.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.utils.Locator;

/**
 * When banners request their ads: at once on a good connection, on a poor one only once they
 * come into view.
 */
public class AdsLoaderStrategyResolver {

    public enum Strategy {
        ON_BIND,
        ON_VISIBLE
    }

    public static Strategy resolve(Context context) {
        ConnectionQuality quality = Locator.locate(context, ConnectionClassManager.class).getConnectionQuality();
        // Only POOR delays loading; every other quality, unknown included, loads on bind.
        return quality == ConnectionQuality.POOR ? Strategy.ON_VISIBLE : Strategy.ON_BIND;
    }
}
