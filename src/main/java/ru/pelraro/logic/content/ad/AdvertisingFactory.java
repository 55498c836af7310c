/*
 * Static helpers with no state: one wraps raw url strings in AdvertisingUrl objects, and the other
 * picks from ad statistics the urls whose type matches an action.
 */
package ru.pelraro.logic.content.ad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;

/**
 * Turns ad statistics into the urls to request.
 */
public class AdvertisingFactory {

    public static Collection<AdvertisingUrl> toAdvertisingUrls(String[] urls) {
        // Sized to the input array; order and duplicates are kept, giving one AdvertisingUrl per
        // string.
        List<AdvertisingUrl> result = new ArrayList<>(urls.length);
        for (String url : urls) {
            result.add(new AdvertisingUrl(url));
        }
        return result;
    }

    /**
     * The urls of the statistics whose type names the action (case ignored).
     */
    public static List<String> filterUrlsByAction(Collection<AdsStatistic> statistics, AdsStatistic.ActionType actionType) {
        List<String> urls = new ArrayList<>();
        for (AdsStatistic statistic : statistics) {
            // Compares the enum constant's name with the stored type string, so a statistic with a
            // null type never matches and its url is skipped.
            if (actionType.name().equalsIgnoreCase(statistic.getType())) {
                urls.add(statistic.getUrl());
            }
        }
        return urls;
    }
}
