/*
 * Builder-style tracker bound to one location. The with methods and open, close and shown set what
 * a report concerns, and send turns that into a selection of statistic urls. send builds rules
 * from the provider and content ids, takes the given statistics' urls for the action, clears all
 * gathered state, and hands off to report. report reads every stored banners content on a new
 * thread, applies each rule to the contents of this location, and queues the unique urls under the
 * action type. The self-typed parameter lets subclasses chain their own methods.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.logic.content.BaseSelectStatisticRule;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.SelectStatisticRule;
import ru.pelraro.util.log.Log;

/**
 * Gathers what an ad action at one location concerns (providers, contents, given statistics) and,
 * when sent, queues the matching statistic urls of the stored contents there for the next
 * advertising sync; the select-statistic rules pick the urls.
 */
public class AdsTracker<T extends AdsTracker<T>> {

    private static final Log LOG = Log.getLog(AdsTracker.class);

    private final DataManager dataManager;
    private final AdLocation.Type location;
    private final List<AdsStatistic> statistics = new ArrayList<>();
    private final Set<Long> providerIds = new LinkedHashSet<>();
    private final Set<Long> contentIds = new LinkedHashSet<>();
    /**
     * Defaults to SHOWNONSCROLL and is not reset by send, so an action set by open or close
     * carries into the next send.
     */
    private AdsStatistic.ActionType actionType = AdsStatistic.ActionType.SHOWNONSCROLL;

    AdsTracker(DataManager dataManager, AdLocation.Type location) {
        this.dataManager = dataManager;
        this.location = location;
    }

    /**
     * The unchecked cast holds while each subclass passes itself as T, as Default does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T withProvider(AdsProvider provider) {
        // A null provider is skipped, so callers can pass whatever they hold.
        if (provider != null) {
            providerIds.add(provider.getId());
        }
        return self();
    }

    public T withStatistics(Collection<AdsStatistic> stats) {
        statistics.addAll(stats);
        return self();
    }

    /**
     * The id of the banners content the action concerns.
     */
    public T withBanner(long contentId) {
        // Ids are kept in a set, so the same banner given twice yields one rule.
        contentIds.add(contentId);
        return self();
    }

    public T withBannerId(Long contentId) {
        // Unboxes the id, so a null id throws NullPointerException.
        return withBanner(contentId);
    }

    public T open() {
        actionType = AdsStatistic.ActionType.CLICK;
        return self();
    }

    public T close() {
        actionType = AdsStatistic.ActionType.CLOSEDBYUSER;
        return self();
    }

    public T shown() {
        actionType = AdsStatistic.ActionType.SHOWNONSCROLL;
        return self();
    }

    public void trackShow() {
        // Sets SHOWNONSCROLL first, so a shown report follows even after open or close.
        shown().send();
    }

    public void trackError() {
        // The error type stays set after this send, as with open and close.
        actionType = AdsStatistic.ActionType.EXTERNAL_PROVIDER_ERROR;
        send();
    }

    /**
     * The list holds this many letters: where that is fewer than a content needs for a banner,
     * its injection error is reported.
     */
    public void trackCounter(int lettersCount) {
        List<SelectStatisticRule<AdvertisingUrl, BannersContent>> rules = new ArrayList<>();
        rules.add(new BaseSelectStatisticRule.InjectFail(lettersCount));
        // Only stored contents are consulted, since no given urls are passed; gathered ids and
        // statistics are left for the next send.
        report(AdsStatistic.ActionType.INJECT_MIN_LETTER_ERROR, rules, new ArrayList<>());
    }

    public void execute() {
        send();
    }

    /**
     * Fetches the location's ads ahead of time into the ad store.
     */
    public void preload() {
        // A failed fetch is only logged, and a successful one's results are ignored here.
        dataManager.loadNewAdvertisingChunk(new BannersAdvertisingContentInfo(AdLocation.withType(location)),
                new DataManager.LoadServerAdsListener() {
                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onAdsLoaded(AdsConfiguration configuration) {
                    }

                    @Override
                    public void onError() {
                        LOG.w("Preload of " + location + " ads failed");
                    }
                });
    }

    public void send() {
        // Read once, so the rules and the urls all use the same action type.
        AdsStatistic.ActionType type = actionType;
        List<SelectStatisticRule<AdvertisingUrl, BannersContent>> rules = new ArrayList<>();
        if (!providerIds.isEmpty()) {
            // The provider ids are copied, so the clear below does not empty the rule's list.
            rules.add(new BaseSelectStatisticRule.BannersAction(new ArrayList<>(providerIds), type));
        }
        // Each id gets a rule that yields urls only for the content with that id and none for the
        // others; ids 4 and 9, for example, give two rules, each matching at most one content.
        for (Long id : new ArrayList<>(contentIds)) {
            rules.add(content -> id.equals(content.getId())
                    ? AdvertisingFactory.toAdvertisingUrls(AdvertisingFactory.filterUrlsByAction(content.getStatistics(), type).toArray(new String[0]))
                    : new ArrayList<>());
        }
        List<String> urls = AdvertisingFactory.filterUrlsByAction(statistics, type);
        // State is cleared before the background read, so the tracker can gather the next action
        // while report runs; the rules and urls already hold their own copies.
        providerIds.clear();
        contentIds.clear();
        statistics.clear();
        report(type, rules, urls);
    }

    private void report(AdsStatistic.ActionType type, List<SelectStatisticRule<AdvertisingUrl, BannersContent>> rules, List<String> urls) {
        Context context = dataManager.getApplicationContext();
        new Thread(() -> {
            // A linked set drops duplicate urls coming from the rules and statistics while keeping
            // their order.
            Set<String> unique = new LinkedHashSet<>(urls);
            // With no rules, the database read is skipped and only the given urls are queued.
            if (!rules.isEmpty()) {
                try {
                    for (BannersContent content : OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority())
                            .getDao(BannersContent.class).queryForAll()) {
                        // Contents of other locations, or with no location, are skipped.
                        if (content.getLocation() != null && content.getLocation().getType() == location) {
                            for (SelectStatisticRule<AdvertisingUrl, BannersContent> rule : rules) {
                                for (AdvertisingUrl url : rule.apply(content)) {
                                    unique.add(url.getUrl());
                                }
                            }
                        }
                    }
                } catch (SQLException e) {
                    // A read failure is logged, and the urls gathered so far, including the given
                    // ones, are still queued.
                    LOG.e("Unable to read ad contents", e);
                }
            }
            // Nothing is inserted when no url was found.
            if (!unique.isEmpty()) {
                dataManager.insertAdvertisingUrls(type, AdvertisingFactory.toAdvertisingUrls(unique.toArray(new String[0])),
                        call -> LOG.d(unique.size() + " " + type + " urls queued"));
            }
        }).start();
    }

    /**
     * Concrete type for plain use, with the self type closed on itself.
     */
    public static final class Default extends AdsTracker<Default> {

        public Default(DataManager dataManager, AdLocation.Type location) {
            super(dataManager, location);
        }
    }
}
