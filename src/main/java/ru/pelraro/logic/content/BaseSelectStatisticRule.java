/*
 * Rules that select the tracking URLs of one action type from banner content. apply calls the
 * subclass's buildUrls and converts the strings with AdvertisingFactory.toAdvertisingUrls. The
 * banner and card rules collect URLs from providers or cards whose ids are in a given set, without
 * duplicates and in first-seen order. InjectFail and ExternalProviderError return the
 * content-level URLs only when their condition holds, and an empty array otherwise.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.entities.ad.TrackModel;
import ru.pelraro.logic.content.ad.AdvertisingFactory;

public abstract class BaseSelectStatisticRule implements SelectStatisticRule<AdvertisingUrl, BannersContent> {

    protected AdsStatistic.ActionType actionType;

    public BaseSelectStatisticRule(AdsStatistic.ActionType actionType) {
        this.actionType = actionType;
    }

    @Override
    public Collection<AdvertisingUrl> apply(BannersContent bannersContent) {
        return AdvertisingFactory.toAdvertisingUrls(buildUrls(bannersContent));
    }

    protected abstract String[] buildUrls(BannersContent bannersContent);

    public static class BannersAction extends  BaseBannerAction {

        public BannersAction(Collection<Long> trackModelIds, AdsStatistic.ActionType actionType) {
            super(trackModelIds, actionType);
        }

        /**
         * For each tracked provider, adds the provider's URLs and then its banner's URLs. The
         * LinkedHashSet keeps first-seen order and drops repeats. Example: tracked providers 5 and
         * 7 with URLs [p5] and [p7] on a banner with [b1] give [p5, b1, p7].
         */
        @Override
        protected String[] buildUrls(BannersContent bannersContent) {
            // Iterates a copy of the banner list rather than the list returned by the content.
            List<AdvertisingBanner> banners = new ArrayList<>(bannersContent.getBanners());
            Set<String> resultStatistic = new LinkedHashSet<>();
            AdvertisingFactory advertisingFactory = new AdvertisingFactory();
            for (AdvertisingBanner bannerModel : banners) {
                List<AdsProvider> ads = bannerModel.getAdsProviders();
                for (AdsProvider adsModel : ads) {
                    if (isTrackModelTracked(adsModel)) {
                        addTrackModelStatistics(resultStatistic, advertisingFactory, adsModel);
                        resultStatistic.addAll(getStatisticUrls(advertisingFactory, bannerModel.getStatistics()));
                    }
                }
            }
            return resultStatistic.toArray(new String[resultStatistic.size()]);
        }
    }

    public static class CardsAction  extends BaseBannerAction {

        public CardsAction(Collection<Long> trackModelIds, AdsStatistic.ActionType actionType) {
            super(trackModelIds, actionType);
        }

        /**
         * Only tracked cards contribute; banner and provider URLs are never added here, even when
         * a provider's id is in the set.
         */
        @Override
        protected String[] buildUrls(BannersContent bannersContent) {
            List<AdvertisingBanner> banners = new ArrayList<>(bannersContent.getBanners());
            Set<String> resultStatistic = new LinkedHashSet<>();
            AdvertisingFactory advertisingFactory = new AdvertisingFactory();
            for (AdvertisingBanner bannerModel : banners) {
                for (AdsProvider adsModel : bannerModel.getAdsProviders()) {
                    for (AdsCard card : adsModel.getCards()) {
                        if (isTrackModelTracked(card)) {
                            addTrackModelStatistics(resultStatistic, advertisingFactory, card);
                        }
                    }
                }
            }
            return resultStatistic.toArray(new String[resultStatistic.size()]);
        }
    }

    public static class InjectFail extends BaseSelectStatisticRule {

        private final int mailMessagesCount;

        public InjectFail(int mailMessagesCount) {
            super(AdsStatistic.ActionType.INJECT_MIN_LETTER_ERROR);
            this.mailMessagesCount = mailMessagesCount;
        }

        /**
         * Returns URLs only when there are fewer messages than the configured minimum. With a
         * minimum of 3, counts 0 to 2 return the filtered URLs, and 3 or more return an empty
         * array.
         */
        @Override
        protected String[] buildUrls(BannersContent content) {
            Collection<AdsStatistic> statistics = content.getStatistics();
            new AdvertisingFactory();
            List<String> list =  AdvertisingFactory.filterUrlsByAction(statistics, actionType);
            boolean shouldTrack = mailMessagesCount < content.getSettings().getLetterInjectionMin();
            return shouldTrack ? toStringArray(list) : new String[0];
        }
    }

    public static class ExternalProviderError extends BaseSelectStatisticRule {

        private final long bannerId;

        public ExternalProviderError(long currentBannerId) {
            super(AdsStatistic.ActionType.EXTERNAL_PROVIDER_ERROR);
            bannerId = currentBannerId;
        }

        @Override
        protected String[] buildUrls(BannersContent bannersContent) {
            // Matches by value on the content id, so only content whose id equals the banner id
            // given at construction yields URLs.
            boolean shouldTrack = bannersContent.getId().longValue() == bannerId;
            return shouldTrack ?
                    toStringArray(AdvertisingFactory.filterUrlsByAction(bannersContent.getStatistics(), actionType)) :
                    new String[0];
        }
    }

    /**
     * Shared helpers for the banner and card rules: id membership and URL filtering by this rule's
     * action type.
     */
    abstract static class BaseBannerAction extends BaseSelectStatisticRule {

        final Collection<Long> trackModelIds;

        BaseBannerAction(Collection<Long> trackModelIds, AdsStatistic.ActionType actionType) {
            super(actionType);
            this.trackModelIds = trackModelIds;
        }

        void addTrackModelStatistics(Set<String> resultStatistic,
                                     AdvertisingFactory advertisingFactory, TrackModel adsModel) {
            resultStatistic.addAll(getStatisticUrls(advertisingFactory, adsModel.getStatistics()));
        }

        List<String> getStatisticUrls(AdvertisingFactory advertisingFactory, Collection<AdsStatistic> statistics) {
            return AdvertisingFactory.filterUrlsByAction(statistics, actionType);
        }

        /**
         * contains compares through equals, so an id matches only if an equal Long is in the
         * collection.
         */
        boolean isTrackModelTracked(TrackModel card) {
            return trackModelIds.contains(card.getId());
        }
    }

    @NonNull
    private static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    public AdsStatistic.ActionType getActionType() {
        return actionType;
    }
}
