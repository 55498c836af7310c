/*
 * Two static conversions from BannersContent. map() flattens every provider of every banner into
 * provider entities. toFolderBanners() makes one banner for each stored banner that has providers.
 * Both build entities through toEntity, which sets the type with toType and attaches the
 * provider's statistics. The banner's id is copied into every entity, so each one points back to
 * its banner.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.entity.AdProviderEntity;
import ru.pelraro.ads.model.entity.AdStatisticEntity;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * Turns stored banners content into the ad model: its providers, and the mail list's banners.
 */
public class AdBannerMapper {

    public static List<AdProviderEntity> map(BannersContent content) {
        // Follows content order: all providers of the first banner, then those of the next. A
        // banner with no providers adds nothing.
        List<AdProviderEntity> providers = new ArrayList<>();
        for (AdvertisingBanner banner : content.getBanners()) {
            for (AdsProvider provider : banner.getAdsProviders()) {
                providers.add(toEntity(banner, provider));
            }
        }
        return providers;
    }

    /**
     * One banner per stored banner, filled by its first provider, at its place in the content.
     */
    public static List<FolderBanner> toFolderBanners(BannersContent content) {
        List<FolderBanner> banners = new ArrayList<>();
        for (AdvertisingBanner banner : content.getBanners()) {
            List<AdsProvider> providers = banner.getAdsProviders();
            // Banners without providers are skipped, and the position is banners.size(), the count
            // added so far, so positions run 0, 1, 2 with no gaps. With A (two providers), B
            // (none) and C (one), A gets 0 and C gets 1.
            if (!providers.isEmpty()) {
                banners.add(new FolderBanner(banner.getId(), toEntity(banner, providers.get(0)), banners.size(),
                        toStatistics(banner.getStatistics(), banner.getId(), null)));
            }
        }
        return banners;
    }

    private static AdProviderEntity toEntity(AdvertisingBanner banner, AdsProvider provider) {
        // Only the type, placement id and banner id come from the stored data. Every other field
        // is given as null or 0.
        AdProviderEntity entity = new AdProviderEntity(null, toType(provider), provider.getPlacementId(), 0L, null, null, null, null, banner.getId());
        entity.setStatistics(toStatistics(provider.getStatistics(), banner.getId(), provider.getId()));
        return entity;
    }

    /** The stored statistic urls of a banner or its provider, by their action types. */
    private static List<AdStatisticEntity> toStatistics(Collection<AdsStatistic> statistics, long bannerId, Long providerId) {
        List<AdStatisticEntity> entities = new ArrayList<>();
        for (AdsStatistic statistic : statistics) {
            // The stored type string is parsed into an action type, and the banner and provider
            // ids are copied onto every entity.
            entities.add(new AdStatisticEntity(statistic.getUrl(), AdStatisticEntity.ActionType.Companion.parse(statistic.getType()),
                    0, bannerId, providerId));
        }
        return entities;
    }

    private static AdProviderType toType(AdsProvider provider) {
        AdsProvider.Type type = provider.getType();
        // A parallax RB_SERVER provider is given its own type before the name match below is
        // tried.
        if (type == AdsProvider.Type.RB_SERVER && provider.getBannerType() == AdsProvider.BannerType.PARALLAX) {
            return AdProviderType.RB_SERVER_PARALLAX;
        }
        // Any other type is matched by enum constant name. A type with no same-named
        // AdProviderType, or a null type, becomes STUB, so RB_SERVER_BIG maps only if
        // AdProviderType declares RB_SERVER_BIG.
        for (AdProviderType candidate : AdProviderType.values()) {
            if (type != null && candidate.name().equals(type.name())) {
                return candidate;
            }
        }
        return AdProviderType.STUB;
    }
}
