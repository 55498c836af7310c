/*
 * Joins a mail list adapter, an optional banners adapter and any extra configured adapters into
 * one RecyclerView adapter, whose rows are mapped to inner adapters by a
 * MailsListPositionsConverter. The adapter array puts mails at index 0, banners at index 1 when
 * present, and extras after them; each adapter gets a matching strategy registered with the
 * converter. Inner adapters subscribe to one shared AdapterEventsService. When banner content
 * arrives, the banner strategy is rebuilt from the banners' positions and the injection settings
 * before the list reaches the banners adapter. A quick action opening in one adapter is reported
 * to the events service and closes open items in the other adapters.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ad.AdvertisingSettingsImpl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.MailsListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.PositionInfoFactory;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.Strategy;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter.AdapterCustomIdDecorator;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter.DefaultCustomIdDecorator;
import ru.pelraro.ui.fragments.adapter.ad.FixedPositionsStrategy;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BannersCompositeAdapterWrapper")
public class BannersCompositeAdapterWrapper extends AbstractCompositeAdapter<AdapterEventsService> implements AdapterEventsService.OnSetupListener {

    private static final Log log = Log.getLog(BannersCompositeAdapterWrapper.class);
    /**
     * Set only by the constructor that takes a banners adapter; the other constructors leave it
     * null.
     */
    private BannersAdapterWrapper bannersAdapter;
    private BaseMailMessagesAdapter<?> mailsAdapter;
    @NonNull
    private List<FolderBanner> banners = Collections.emptyList();
    /**
     * Registered as a visibility listener only when a banners adapter is attached.
     */
    private final VisibilityProvider visibilityProvider = new VisibilityProvider();
    /**
     * Kept so updateBannerPositions can register the extras again after a converter reset; only
     * the banners constructor assigns it.
     */
    private AdapterConfiguration[] extraAdapters = new AdapterConfiguration[0];

    /**
     * Uses an id decorator that keys thread rows by their last message id.
     */
    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> mailsAdapter, AdapterConfiguration... adapters) {
        this(mailsAdapter, createIdDecorator(mailsAdapter), adapters);
    }

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> mailsAdapter,
                                          AdapterCustomIdDecorator mailsCustomIdDecorator,
                                          AdapterConfiguration... adapters) {
            // There is no banners adapter on this path, so extras are registered from converter
            // index 1, matching their place right after mails in the adapter array.
            this(mailsAdapter, createPositionsConverter(mailsCustomIdDecorator, adapters, new PositionInfoFactory(), 1), buildAdapters(mailsAdapter, adapters));
    }

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> mailsAdapter,
                                          AdapterCustomIdDecorator mailsCustomIdDecorator,
                                          BannersAdapterWrapper newAdapter,
                                          PositionInfoFactory positionInfoFactory,
                                          AdapterConfiguration... adapters) {
        // Extras start at converter index 2 because the array holds mails, then banners, then the
        // extras.
        this(mailsAdapter, createPositionsConverter(mailsCustomIdDecorator, adapters, positionInfoFactory, 2), buildAdaptersWithBanners(mailsAdapter, newAdapter, adapters));
        // Assigned only after the delegated constructor has attached the mails adapter and
        // recalculated the positions.
        this.extraAdapters = adapters;
        attachBannersAdapter(newAdapter);
    }

    private BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> mailsAdapter,
                                           ListPositionsConverter converter,
                                           RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        super(converter, new AdapterEventsService(), adapters);
        // Stable ids follow the mails adapter's own setting.
        setHasStableIds(mailsAdapter.hasStableIds());
        attachMailsAdapter(mailsAdapter);
        // Recalculated once all strategies are registered, so getItemCount is valid as soon as
        // construction ends.
        getPositionsConverter().recalculate();
    }

    @Keep
    private BannersCompositeAdapterWrapper getBannersAdapterWrapper() {
        return this;
    }

    /**
     * Array order fixes the adapter indices the converter uses: mails is 0 and the extras follow
     * in configuration order.
     */
    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdapters(BaseMailMessagesAdapter<?> mailsAdapter, AdapterConfiguration... configs) {
        List<RecyclerView.Adapter> list = new ArrayList<>();
        list.add(mailsAdapter);
        return concatAdapters(list, configs);
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdaptersWithBanners(BaseMailMessagesAdapter<?> mailsAdapter, BannersAdapterWrapper bannersAdapter, AdapterConfiguration... configs) {
        List<RecyclerView.Adapter> list = new ArrayList<>();
        list.add(mailsAdapter);
        list.add(bannersAdapter);
        return concatAdapters(list, configs);

    }

    /**
     * Configs are appended in their given order, so an empty configs array yields only the base
     * adapters.
     */
    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] concatAdapters
            (List<RecyclerView.Adapter> list, AdapterConfiguration... configs) {
        for (AdapterConfiguration c : configs) {
            list.add((c.getAdapter()));
        }
        return list.toArray(new RecyclerView.Adapter[list.size()]);
    }

    /**
     * firstIndex is the converter index of the first extra configuration, while mails use the
     * given id decorator inside MailsListPositionsConverter.
     */
    private static ListPositionsConverter createPositionsConverter(AdapterCustomIdDecorator mailsCustomIdDecorator, AdapterConfiguration[] configs, PositionInfoFactory positionInfoFactory, int firstIndex) {
        StrategyPositionConverter converter =
                new MailsListPositionsConverter(mailsCustomIdDecorator,positionInfoFactory);
        addExtraAdapters(converter, configs, firstIndex);
        return converter;
    }

    private static void addExtraAdapters(StrategyPositionConverter converter, AdapterConfiguration[] configs, int firstIndex) {
        for (int i = 0; i < configs.length; i++) {
            // The first extra configuration is adapter 2 after mails and banners, or adapter 1
            // when no banners adapter is present.
            converter.addAdapter(i + firstIndex, configs[i].getIdDecorator(), configs[i].getStrategy());
        }
    }
 

    /**
     * A null wrapper is only stored. Otherwise, when an events service exists, the banners adapter
     * subscribes to adapter, removal, position and state events, and this wrapper registers as a
     * setup listener.
     */
    private void attachBannersAdapter(BannersAdapterWrapper bannersAdapterWrapper) {
        this.bannersAdapter = bannersAdapterWrapper;
        if (bannersAdapterWrapper != null) {
            AdapterEventsService adapterEventsService = getEventsService();
            if (adapterEventsService != null) {
                adapterEventsService.addVisibilityListener(visibilityProvider);
                adapterEventsService.addAdapterListener(bannersAdapter);
                // Quick-action changes in banners go through ServiceQaOpenNotifier, so the other
                // adapters close their open items.
                bannersAdapter.setOpenListener(new ServiceQaOpenNotifier(bannersAdapter));
                adapterEventsService.addSetupListener(this);
                adapterEventsService.addRemovalListener(bannersAdapter);
                adapterEventsService.addPositionListener(bannersAdapter);
                adapterEventsService.addStateListener(bannersAdapter);
            }
        }
    }

    @Override
    public void onContentLoaded(BannersContent data) {
        // Null content leaves the current banners and positions unchanged.
        if (data == null) {
            return;
        }
        List<FolderBanner> folderBanners = AdBannerMapper.toFolderBanners(data);
        // The check tests containment both ways, so it ignores order and duplicates: [A, B] and
        // [B, A, A] count as the same.
        if (isSameBanners(folderBanners)) {
            log.d("Banners aren't changed");
        } else {
            log.d("Set new banners");
            banners = folderBanners;
            AdvertisingSettingsImpl settings = data.getSettings();
            // One position per banner, in the mapped list's order, which is then fed to
            // FixedPositionsStrategy.
            List<Integer> positions = new ArrayList<>();
            for (FolderBanner banner : folderBanners) {
                positions.add(banner.getPosition());
            }
            // Positions are rebuilt before the banners adapter receives the new list.
            updateBannerPositions(positions,
                    settings.getLetterInjectionMin(), settings.getPrefetchDistance());
            bannersAdapter.setBanners(folderBanners);
        }
    }

    /**
     * Для позиции, равной количеству элементов, возвращается Long.MIN_VALUE
     */
    @Override
    public long getItemId(int position) {
        // Every other position, including out-of-range ones, is resolved by the superclass.
        if (position == getItemCount()) {
            return Long.MIN_VALUE;
        } else {
            return super.getItemId(position);
        }
    }
 

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only banner quick-action holders are forwarded; attach events for other holders reach no
        // inner adapter here.
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            getBannersAdapter().onViewAttachedToWindow(((BannersAdapterWrapper.QaHolderWrapper) holder));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            getBannersAdapter().onViewDetachedFromWindow(((BannersAdapterWrapper.QaHolderWrapper) holder));
        }
    }

    @Override
    @Nullable
    protected Context getAdapterContext() {
        // Comes from the mails adapter, which the constructor attaches before anything else can
        // call this.
        return getMailsContext();
    }


    public void updateBannerPositions(List<Integer> positions, int letterInjectionMin, int prefetchDistance) {
        // Reset removes every strategy before re-adding the banners adapter at index 1 and the
        // extra adapters from index 2, then recalculates so counts use the new positions.
        getPositionsConverter().reset();
        // Banner ids come straight from the banners adapter's getItemId for the relative position.
        getPositionsConverter().addAdapter(1, new AdapterCustomIdDecorator(bannersAdapter) {
            @Override
            public Long getCustomId(int position) {
                return getWrappedAdapter().getItemId(position);
            }
        }, new FixedPositionsStrategy(letterInjectionMin, positions));
        addExtraAdapters(getPositionsConverter(), extraAdapters, 2);
        getPositionsConverter().recalculate();
        // The prefetch distance is applied last, after the counts have been rebuilt.
        getPositionsConverter().setPrefetchDistance(prefetchDistance);
    }

    /**
     * Also called from the constructor. It subscribes the adapter to adapter and mail events and
     * routes its quick-action changes through ServiceQaOpenNotifier.
     */
    public void attachMailsAdapter(BaseMailMessagesAdapter<?> adapter) {
        this.mailsAdapter = adapter;
        AdapterEventsService adapterEventsService = getEventsService();
        if (adapterEventsService != null) {
            adapterEventsService.addAdapterListener(adapter);
            adapterEventsService.addMailsListener(adapter);
            adapter.setOpenListener(new ServiceQaOpenNotifier(adapter));
        }
    }

 
    @Override
    public int getItemCount() {
        // The count comes from the converter's layout of all the adapters.
        return getPositionsConverter().getItemCount();
    }

    public BannersAdapterWrapper getBannersAdapter() {
        return bannersAdapter;
    }

    Context getMailsContext() {
        return mailsAdapter.getContext();
    }

    /**
     * Tells the events service whether a quick-action panel opened or closed. On open, it also
     * closes the open item in every other QuickActionsAdapter, so only the source adapter keeps
     * one open.
     */
    private class ServiceQaOpenNotifier implements QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> {

        private final RecyclerView.Adapter<?> adapter;

        ServiceQaOpenNotifier(@NonNull RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onOpenChanged(boolean hasOpenQa, QuickActionsAdapter.QaHolder qaHolder) {
            AdapterEventsService eventsNotifier = getEventsService();
            if (eventsNotifier != null) {
                if (hasOpenQa) {
                    eventsNotifier.onQaOpened(qaHolder);
                } else {
                    eventsNotifier.onQaClosed(qaHolder);
                }
            }
            if (hasOpenQa) {
                for (RecyclerView.Adapter<?> otherAdapter : getAdapters()) {
                    // Adapters are compared by identity, so the adapter that just opened keeps its
                    // item.
                    if (otherAdapter != adapter && otherAdapter instanceof QuickActionsAdapter) {
                        ((QuickActionsAdapter) otherAdapter).closeOpenItem();
                    }
                }
            }
        }
    }

    /**
     * Threads and meta threads are keyed by their last message id and other items by getId, so a
     * thread's id changes when a newer message arrives.
     */
    private static <T extends BaseMailMessagesAdapter<?>> AdapterCustomIdDecorator createIdDecorator(T mailsAdapter) {
        return new AdapterCustomIdDecorator(mailsAdapter) {
            @Override
            public Comparable<?> getCustomId(int position) {
                Identifier item = ((BaseMailMessagesAdapter<?>) getWrappedAdapter()).getIdentifier(position);
                if (item instanceof MailThreadRepresentation) {
                    return ((MailThreadRepresentation) item).getLastMessageId();
                } else if (item instanceof MetaThread) {
                    return ((MetaThread) item).getLastMessageId();
                } else {
                    return item.getId();
                }
            }
        };
    }

    @Override
    protected MailsListPositionsConverter getPositionsConverter() {
        // The cast holds because every constructor passes a converter built by
        // createPositionsConverter, which returns a MailsListPositionsConverter.
        return (MailsListPositionsConverter) super.getPositionsConverter();
    }

    private boolean isSameBanners(@NonNull List<FolderBanner> banners) {
        return this.banners.containsAll(banners) && banners.containsAll(this.banners);
    }

    /**
     * Stores the latest visible range, holding -1 until the first report, and ignores data set
     * changes.
     */
    private static class VisibilityProvider implements AdapterEventsService.OnChangeItemsVisibilityListener {
        private int firstVisiblePosition = -1;
        private int lastVisiblePosition = -1;

        @Override
        public void onItemsVisibilityChanged(int firstVisible, int lastVisible) {
            this.firstVisiblePosition = firstVisible;
            this.lastVisiblePosition = lastVisible;
        }

        @Override
        public void onDataSetChanged() {

        }
    }

    /**
     * Gives an extra adapter a FixedPositionsStrategy built from 0, a single-element list of 0,
     * and true, plus a DefaultCustomIdDecorator. This class offers no way to change either of
     * them.
     */
    public static class AdapterConfiguration {

        private AdapterCustomIdDecorator idDecorator;
        private RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter;
        private Strategy strategy;

        public AdapterConfiguration(RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter) {
            this.adapter = adapter;
            //default
            this.strategy = new FixedPositionsStrategy(0, Collections.singletonList(0),true);
            this.idDecorator = new DefaultCustomIdDecorator(adapter);
        }

        public RecyclerView.Adapter<? extends RelativePositionViewHolder> getAdapter() {
            return adapter;
        }

        public AdapterCustomIdDecorator getIdDecorator() {
            return idDecorator;
        }

        public Strategy getStrategy() {
            return strategy;
        }
    }
}
