/*
 * Shows folder ad banners inside a list adapter that adds left-side quick actions, by wrapping a
 * BannersAdapter built in init. Banners go in through setBanners to the inner adapter. The inner
 * adapter's change events come back through WrapperObserver, which refreshes the local banner list
 * and re-emits them on this adapter. Item count, view types and keys are delegated to the inner
 * adapter. Binding runs the quick-action part first and then the inner banner holder. The
 * AdapterEventsService callbacks forward edit mode, reset and action-listener changes to the inner
 * adapter.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.DismissedBy
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxSettingsProvider
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.facebook.ads.FacebookAdsConnector
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.imageloader.downloader.DirectUrlImageDownloader
import ru.pelraro.logic.content.ad.AdParamsKeysResolver
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.BannerDebugActivity
import ru.pelraro.ui.fragments.adapter.AdapterEventsService
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.view.MailItemBuilder
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.utils.Locator
import ru.pelraro.utils.feature.Features

internal class BannersAdapterWrapper(context: Context, private val adConfiguration: AdConfiguration) :
        QuickActionsAdapter<BannersAdapterWrapper.QaHolderWrapper>(context),
        AdapterEventsService.OnEditModeStateChangedListener, AdapterEventsService.OnResetListener,
        AdapterEventsService.OnSetupBannerActionsListener,
        AdapterEventsService.OnMailItemsAppearedListener {

    /**
     * Kept in step with the inner adapter so getActionHolders can look up the banner at a given
     * position; positions here must match the inner adapter's positions.
     */
    private var banners: List<FolderBanner> = emptyList()

    private val quickActionInfoProvider: QuickActionInfoProvider = QuickActionInfoFactory(context).create()

    private val bannersAdapter: BannersAdapter

    private val parallaxSettingsProvider = object : ParallaxSettingsProvider {

        override fun isParallaxAllowed() = !BaseSettingsActivity.isParallaxDisabled(context)

        // Returns the natural height of a default mail item. Both measure specs are UNSPECIFIED,
        // so the view reports its own size, and every call builds and measures a new view.
        override fun getItemHeight(compactViewMode: Boolean): Int {
            val mailItemView = createMailItemView(compactViewMode)
            val mailItem = mailItemView
            mailItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            return mailItem.measuredHeight
        }

        private fun createMailItemView(compactViewMode: Boolean): View {
            val mailItemBuilder = MailItemBuilder(context).withDefaults()
            if (!compactViewMode) {
                mailItemBuilder.expand()
            }
            return mailItemBuilder.build()
        }
    }

    /**
     * Pairs the quick-action holder with the inner adapter's holder, which is created on the same
     * item view.
     */
    class QaHolderWrapper(itemView: ViewGroup,
                          val folderBannerHolder: BannersAdapter.FolderBannerHolder)
        : QuickActionsAdapter.QaHolder(itemView), RelativePositionViewHolder {

        private var position: Int = 0

        private var offset: Int = 0

        /**
         * After the base rebind, the banner listener is told which banner this holder shows, so
         * the inner side can react to the rebind.
         */
        override fun rebind() {
            super.rebind()
            folderBannerHolder.actionListener.onBannerRebind(folderBannerHolder.banner)
        }

        override fun setOffset(offset: Int) {
            this.offset = offset
        }

        override fun setPosition(position: Int) {
            this.position = position
        }
    }

    /**
     * Runs after parallaxSettingsProvider is initialized, because Kotlin runs initializers in
     * textual order; moving this block above that property would hand null to the dependencies.
     */
    init {
        bannersAdapter = createBannersAdapter(context)
        bannersAdapter.registerAdapterDataObserver(WrapperObserver())
    }

    /**
     * Builds the quick actions for one row, debug action first and dismiss action second; an empty
     * list means the row has no actions. The position must be inside the current banners list.
     */
    private fun getActionHolders(position: Int): List<QuickActionsAdapter.ActionHolder> {
        val holders = mutableListOf<QuickActionsAdapter.ActionHolder>()
        val banner = banners[position]

        // Labels are hidden on both actions for MY_TARGET_WEB banners only.
        val labelHidden = banner.provider.type == AdProviderType.MY_TARGET_WEB

        if (BannerDebugActivity.isDebugEnabled()) {
            val debugHolder = QuickActionsAdapter.ActionHolder(quickActionInfoProvider.debugInfo(),
                    DebugClickListener(banner, bannersAdapter.getBannerBinderMap()))
            debugHolder.setLabelHidden(labelHidden)
            holders.add(debugHolder)
        }
        // The dismiss action exists only when adConfiguration.a() returns true. Its click reports
        // the dismissal to the inner adapter as QA_CLICK.
        if (adConfiguration.a()) {
            val closeHolder = QuickActionsAdapter.ActionHolder(quickActionInfoProvider.dismissInfo(),
                    View.OnClickListener {
                        bannersAdapter.onBannerDismissed(banner, DismissedBy.QA_CLICK)
                    })
            closeHolder.setLabelHidden(labelHidden)
            holders.add(closeHolder)
        }
        return holders
    }

    override fun setActionListener(listener: BannerActionListener?) {
        bannersAdapter.setActionListener(listener)
    }

    /**
     * Clears both the local list and the inner adapter; this is the only way to empty them, since
     * setBanners ignores an empty list.
     */
    override fun reset() {
        banners = emptyList()
        bannersAdapter.clear()
    }

    /**
     * Order matters: the base class binds the quick-action container first, then the inner adapter
     * binds the banner content into the paired holder.
     */
    override fun onBindViewHolder(viewHolder: QaHolderWrapper, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        bannersAdapter.onBindViewHolder(viewHolder.folderBannerHolder, position)
    }

    override fun createExtraView(viewGroup: ViewGroup, viewType: Int): Nothing? = null

    override fun getItemCount(): Int {
        return bannersAdapter.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return bannersAdapter.getItemViewType(position)
    }

    /**
     * The inner holder is created on the QuickActionView itself, so the banner content is hosted
     * inside the quick-action container.
     */
    override fun createViewHolder(view: QuickActionView, viewType: Int): QaHolderWrapper {
        return QaHolderWrapper(view,
                bannersAdapter.onCreateViewHolder(view, viewType))
    }

    /**
     * Forces a full rebind of every row.
     */
    override fun notifyBannersChanged() = notifyDataSetChanged()

    override fun onEditModeChanged(editMode: Boolean, updatingDataSetAllowed: Boolean) {
        // The inner adapter's enabled state is the inverse of editMode. updatingDataSetAllowed is
        // not used.
        bannersAdapter.setEnabled(!editMode)
    }

    override fun getItemKey(position: Int): Long {
        return bannersAdapter.getItemId(position)
    }

    /**
     * An empty list is dropped without effect, so setBanners([]) keeps the old banners. Otherwise
     * the local copy is replaced first and then handed to the inner adapter.
     */
    fun setBanners(banners: List<FolderBanner>) {
        if (banners.isEmpty()) {
            return
        }
        this.banners = banners
        bannersAdapter.setBanners(banners)
    }

    /**
     * Assembles the inner adapter's dependencies from the service locator, analytics, the loader
     * strategy and the optional Facebook factory. Ad statistics are sent through CommonDataManager
     * as a new command built and executed for each batch.
     */
    private fun createBannersAdapter(context: Context): BannersAdapter {
        val imageLoader = Locator.from(context)
                .locate(ImageLoaderRepository::class.java)
                .imageLoader
        val analytics = MailAppDependencies.analytics(context)
        val mailAppAnalytics = AdAnalyticsImpl(context, analytics)
        val imagePrelLoader = ImagePreLoader(context)
        val adLoaderStrategy = AdsLoaderStrategyResolver.resolve(context)
        val facebookViewFactory = createFacebookViewFactory()
        return BannersAdapter(context,
                adConfiguration,
                object : AdStatTracker {
                    override fun sendStatistics(statistics: MutableList<AdStatisticEntity>) {
                        // Uses the adapter's own context property from QuickActionsAdapter, not
                        // the constructor parameter.
                        CommonDataManager.getInstance(this@BannersAdapterWrapper.context)
                                .adStatistics().withStatistics(statistics).build().execute()
                    }
                },
                AdProviderType.DependenciesHolder(mailAppAnalytics,
                        DirectUrlImageDownloader(),
                        imageLoader,
                        imagePrelLoader,
                        parallaxSettingsProvider,
                        GoogleSettingsProvider { AdParamsKeysResolver(context).resolve() },
                        adLoaderStrategy,
                        facebookViewFactory))
    }

    /**
     * Returns null when the FacebookAdsConnector feature is not present, and the null is passed
     * through to the dependencies unchanged.
     */
    private fun createFacebookViewFactory(): FacebookViewFactory? {
        val connector = Features.getInstance()
                .getFeature(FacebookAdsConnector::class.java)
        return connector?.createViewFactory()
    }

    /**
     * A new actions adapter is built for each request, so the actions reflect the banner at that
     * position at that moment.
     */
    override fun createLeftActions(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter {
        return QuickActionsAdapter.ActionsAdapterImpl(getActionHolders(position), recycler)
    }

    /**
     * Keeps the banner list in sync with the wrapped adapter and forwards its change notifications.
     */
    inner class WrapperObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Each callback reloads banners from the inner adapter before notifying, so any bind or
         * action lookup triggered by the notification sees the new list.
         */
        override fun onChanged() {
            banners = bannersAdapter.getBanners()
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            banners = bannersAdapter.getBanners()
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            banners = bannersAdapter.getBanners()
            notifyItemRangeInserted(positionStart, itemCount)
        }

        /**
         * Moves are re-emitted as a full data-set change rather than as a move, so every row is
         * rebound.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            banners = bannersAdapter.getBanners()
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            banners = bannersAdapter.getBanners()
            notifyItemRangeRemoved(positionStart, itemCount)
        }

    }

    /**
     * Opens the banner debug screen only for a banner whose provider's binder has finished
     * loading.
     */
    private class DebugClickListener(private val banner: FolderBanner, private val binderMap: Map<AdProviderEntity, AbstractBannerBinder<*>>)
        : View.OnClickListener {

        override fun onClick(v: View) {
            val context = v.context
            val intent = Intent(v.context, BannerDebugActivity::class.java)
            // A provider missing from the map gives a null binder, which takes the toast branch,
            // just like a binder that has not loaded.
            val binder = binderMap[banner.provider]
            if (binder?.isLoaded() == true) {
                // The binder's debug info travels to BannerDebugActivity under the "extra_info"
                // key.
                intent.putExtra("extra_info", binder.collectDebugInfo())
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "Ads not found", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
