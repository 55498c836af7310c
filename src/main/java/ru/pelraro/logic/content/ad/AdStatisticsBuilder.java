/*
 * Collects statistic entities; execute then groups their urls by action type and inserts each
 * group through the data manager. build returns the same object, so statistics added later still
 * count, and execute can run more than once over the same list.
 */
package ru.pelraro.logic.content.ad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.ads.model.entity.AdStatisticEntity;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.logic.content.DataManager;

/**
 * Records the statistic urls of the new banners' actions: each goes, with its action type, into the
 * advertising urls that the next advertising sync sends.
 */
public class AdStatisticsBuilder {

    private final DataManager dataManager;
    private final List<AdStatisticEntity> statistics = new ArrayList<>();

    public AdStatisticsBuilder(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public AdStatisticsBuilder withStatistics(Collection<AdStatisticEntity> statistics) {
        this.statistics.addAll(statistics);
        return this;
    }

    public AdStatisticsBuilder build() {
        return this;
    }

    public void execute() {
        // LinkedHashMap keeps the groups in order of each type's first appearance, so the inserts
        // follow that order.
        Map<AdsStatistic.ActionType, List<AdvertisingUrl>> byAction = new LinkedHashMap<>();
        for (AdStatisticEntity statistic : statistics) {
            // Action types are mapped by name, so an entity type with no AdsStatistic constant of
            // that name throws IllegalArgumentException.
            AdsStatistic.ActionType type = AdsStatistic.ActionType.valueOf(statistic.getActionType().name());
            if (!byAction.containsKey(type)) {
                byAction.put(type, new ArrayList<>());
            }
            byAction.get(type).add(new AdvertisingUrl(statistic.getStatisticUrl()));
        }
        for (Map.Entry<AdsStatistic.ActionType, List<AdvertisingUrl>> entry : byAction.entrySet()) {
            // The insertion callback is empty, so no result or failure is seen here.
            dataManager.insertAdvertisingUrls(entry.getKey(), entry.getValue(), call -> {
            });
        }
    }
}
