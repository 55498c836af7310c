/*
 * Exposes an ad's id, its banner and its statistic records for show and click tracking.
 */
package ru.pelraro.data.entities.ad;

import java.util.Collection;

/**
 * An ad whose shows and clicks are tracked: its banner and the statistic urls to call.
 */
public interface TrackModel {

    Long getId();

    AdvertisingBanner getBanner();

    Collection<AdsStatistic> getStatistics();
}
