/*
 * Displays a list of folder ad banners in a RecyclerView and routes their events. Each banner's
 * provider type picks a layout and holder through ItemViewType, and a binder is fetched from a
 * cache keyed by the banner's provider entity to bind, attach and release that holder. The adapter
 * passes itself as the listener to binders and holders, so clicks, dismissals, visibility and load
 * completion all come back here. It sends each of them to analytics and, where set, to the
 * external action listener. Call setBanners before views bind, and call clear to release the
 * cached binders.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalyticSender.AnalyticEvent
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.R
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.AdChoicesDialog
import ru.pelraro.ads.ui.folder.facebook.FacebookBannerHolder
import ru.pelraro.ads.ui.folder.google.multi.GoogleMultiformatHolder
import ru.pelraro.ads.ui.folder.google.small.GoogleNativeBannerHolder
import ru.pelraro.ads.ui.folder.google.video.GoogleVideoBannerHolder
import ru.pelraro.ads.ui.folder.google.web.GoogleWebBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetBannerWebHolder
import ru.pelraro.ads.ui.folder.rb.RbAdChoicesHolderWrapper
import ru.pelraro.ads.ui.folder.rb.RbBannerHolder
import ru.pelraro.ads.ui.folder.rb.big.RbBigBannerHolder
import ru.pelraro.ads.ui.folder.rb.multi.RbMultiformatHolder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxBannerHolder
import ru.pelraro.ads.ui.folder.tracking.AdBannerTracker
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

/**
 * Acts as the hub for both directions of traffic: it passes itself twice to each binder it creates
 * and as the action listener of every holder it creates, and it receives tracker callbacks through
 * onTrackingStarted.
 */
class BannersAdapter(
    private val context: Context,
    private val adConfiguration: AdConfiguration,
    private val statTracker: AdStatTracker,
    private val dependenciesHolder: AdProviderType.DependenciesHolder
) : RecyclerView.Adapter<BannersAdapter.FolderBannerHolder>(),
    OnAdLoadCompleteListener,
    OnBannerVisibleListener,
    BannerActionListener,
    AdBannerTracker.BannerTrackingListener {

    /**
     * Optional outside listener; every call uses a safe call, so with no listener the events still
     * reach analytics and the adapter's own state.
     */
    private var actionListener: BannerActionListener? = null
    /**
     * Main-thread handler; onAdLoadComplete posts through it so the list lookup and
     * notifyItemChanged run on the main thread whichever thread reports the load.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Backing list for every position-based callback; setBanners replaces it with a copy and
     * removeBanner shrinks it in place.
     */
    private var banners: MutableList<FolderBanner> = ArrayList<FolderBanner>()
    /**
     * One binder per provider entity: banners whose providers compare equal share a single binder,
     * which is retargeted on each lookup.
     */
    private val bannerBinderMap: HashMap<AdProviderEntity, AbstractBannerBinder<*>>

    /**
     * Built with the tracking settings and this adapter as its listener; startTracking and
     * stopTracking are driven by visibility and detach below.
     */
    private val bannerTracker: AdBannerTracker
    private val analyticSender: AdAnalyticSender
    private var enabled = true

    init {
        bannerBinderMap = HashMap<AdProviderEntity, AbstractBannerBinder<*>>()
        bannerTracker = AdBannerTracker(adConfiguration.trackingConfig, this)
        analyticSender = AdAnalyticSender(context, dependenciesHolder.analytics)
    }

    /**
     * Returns the cached binder for the banner's provider, or asks the provider type to build one
     * and caches it. updateBanner runs on both paths, so a shared binder always points at the
     * banner it was last asked about. Example: banners A and B with equal providers bind in turn,
     * and the one binder ends up holding B.
     */
    private fun getOrCreateBinder(banner: FolderBanner): AbstractBannerBinder<*> {
        val key = banner.provider
        var result = bannerBinderMap[key]
        if (result == null) {
            result = banner.provider.type
                .getBinder(
                    context,
                    banner,
                    adConfiguration,
                    this,
                    this,
                    dependenciesHolder
                )
            bannerBinderMap[key] = result
        }
        result.updateBanner(banner)
        return result
    }

    /**
     * Runs when a row of the ad-choices dialog is picked. The index i refers to actions, which has
     * the same order as the titles shown in the dialog. The action always goes to the outside
     * listener, and only actions marked hidesBanner also dismiss the banner, which logs a CLOSE
     * event and removes the row.
     */
    private fun onChoiceActionClicked(
        actions: List<AdChoicesAction>,
        adapter: BannersAdapter,
        banner: FolderBanner,
        i: Int
    ) {
        val action = actions[i]
        actionListener?.onAdChoicesActionClick(action)
        if (action.hidesBanner) {
            adapter.onBannerDismissed(banner, DismissedBy.ADCHOICES_CLICK)
        }
    }

    /**
     * Applies a finished load to the list. A banner no longer in the list is ignored. A loaded
     * banner has its row redrawn; an unloaded one is removed. Example: for [A, B, C] with B
     * loaded, row 1 is refreshed; with B not loaded, B is removed.
     */
    private fun refreshBanner(adapter: BannersAdapter, banner: FolderBanner) {
        if (adapter.banners.indexOf(banner) != -1) {
            if (banner.isLoaded) {
                adapter.notifyItemChanged(adapter.banners.indexOf(banner))
            } else {
                adapter.removeBanner(banner)
            }
        }
    }

    /**
     * Maps the dismissal source to the analytics event. QA and ad-choices dismissals count as
     * CLOSE and the close icon as CLOSE_ALT. Because this when is an expression with no else
     * branch, any new DismissedBy value has to be mapped here before the code compiles.
     */
    private fun toAnalyticEvent(dismissedBy: DismissedBy): AnalyticEvent {
        return when (dismissedBy) {
            DismissedBy.QA_CLICK,
            DismissedBy.ADCHOICES_CLICK -> AnalyticEvent.CLOSE

            DismissedBy.ICON_CLICK ->
                AnalyticEvent.CLOSE_ALT
        }
    }

    /**
     * Logs first, then removes the row, then tells the outside listener, so the listener sees a
     * list that no longer holds the banner.
     */
    override fun onBannerDismissed(
        banner: FolderBanner,
        dismissedBy: DismissedBy
    ) {
        analyticSender.sendEvent(toAnalyticEvent(dismissedBy), banner)
        removeBanner(banner)
        actionListener?.onBannerDismissed(banner, dismissedBy)
    }

    fun removeBanner(banner: FolderBanner) {
        // Takes the index of a stored banner with the same position, else the banner's own index
        var index =
            banners.indexOfFirst { folder -> folder.position == banner.position }
                .takeIf { it != -1 } ?: banners.indexOf(banner)
        // When neither the position match nor the equality match finds the banner, nothing is
        // removed and the miss is reported as an analytics error instead of an exception. Example:
        // positions [3, 7, 12] and a banner with position 7 remove index 1, even when that stored
        // entry is a different instance.
        if (index != -1) {
            banners.removeAt(index)
            notifyItemRemoved(index)
        } else {
            analyticSender.sendError("delete_index_not_found", banner)
        }
    }

    /**
     * Releases every cached binder before dropping the cache, then empties the list and redraws
     * everything; the next bind creates fresh binders.
     */
    fun clear() {
        for (binder in bannerBinderMap.values) {
            binder.release()
        }
        banners.clear()
        bannerBinderMap.clear()
        notifyDataSetChanged()
    }

    /**
     * Stores the banner on the holder before looking up the binder, because the holder's click
     * handlers and the later attach and detach callbacks read holder.banner. The unchecked cast
     * holds only while the provider type yields a binder for the same holder class that
     * ItemViewType.forProviderType chose for this row. A BIND event is sent on every bind, rebinds
     * included.
     */
    override fun onBindViewHolder(
        holder: FolderBannerHolder,
        position: Int
    ) {
        val banner: FolderBanner = banners.get(position)
        holder.banner = banner
        @Suppress("UNCHECKED_CAST")
        (getOrCreateBinder(holder.banner) as AbstractBannerBinder<FolderBannerHolder>).bind(holder)
        analyticSender.sendEvent(AnalyticEvent.BIND, banner)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FolderBannerHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // same constant.
        val type = ItemViewType.values()[viewType]
        val view = LayoutInflater.from(parent.getContext())
            .inflate(type.itemViewRes, parent, false)
        parent.addView(view)
        return type.createHolder(view, this, adConfiguration.designConfig)
    }

    /**
     * Acts only for holders that still have an adapter position, which have been bound and so
     * carry a banner. Tracking stops and the provider's binder is released on every detach,
     * including when the row is only scrolled off screen.
     */
    override fun onViewDetachedFromWindow(holder: FolderBannerHolder) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            bannerTracker.stopTracking(holder.banner)
            getOrCreateBinder(holder.banner).release()
        }
    }

    /**
     * Replace banners stored in adapter with new ones.
     *
     * @param banners new banners to show
     */
    fun setBanners(banners: List<FolderBanner>) {
        this.banners = banners.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Shows the ad-choices dialog only when the provider has extras; without them the tap does
     * nothing. The titles are listed in the same order as the actions, which lets
     * onChoiceActionClicked map the picked index back to its action.
     */
    override fun onAdChoicesClick(banner: FolderBanner) {
        val extras: AdChoicesExtras? = banner.provider.adChoicesExtras
        if (extras != null) {
            val actions: List<AdChoicesAction> = extras.actions
            val actionNames: MutableList<String> = actions
                .map<AdChoicesAction, String> { it.title }.toMutableList()
            AdChoicesDialog(
                context,
                actionNames,
                true
            ) { i ->
                onChoiceActionClicked(
                    actions,
                    this@BannersAdapter,
                    banner,
                    i
                )
            }.show()
        }
    }

    /**
     * Logs the click before forwarding it, so analytics records it even when no outside listener
     * is set.
     */
    override fun onBannerClick(banner: FolderBanner) {
        analyticSender.sendEvent(AnalyticEvent.CLICK, banner)
        actionListener?.onBannerClick(banner)
    }

    /**
     * Joins the banner's own stat URLs with the provider's statistics URLs into a new list, so the
     * banner's list is not changed. Example: statUrls [u1] and statistics [s1, s2] are tracked as
     * [u1, s1, s2]. A SHOWN event follows.
     */
    override fun onBannerShown(banner: FolderBanner) {
        val urls = banner.statUrls.toMutableList()
        val statistics = banner.provider.statistics
        urls.addAll(statistics)
        statTracker.track(urls)
        analyticSender.sendEvent(AnalyticEvent.SHOWN, banner)
    }

    override fun onTrackingStarted(banner: FolderBanner) {
        analyticSender.sendEvent(AnalyticEvent.START_TRACKING, banner)
    }

    override fun onBannerSwiped(banner: FolderBanner) {
        analyticSender.sendEvent(AnalyticEvent.SWIPE, banner)
    }

    /**
     * Visibility only starts tracking; the tracker reports through onTrackingStarted.
     */
    override fun onBannerVisible(bannerHolder: FolderBannerHolder) {
        bannerTracker.startTracking(bannerHolder)
    }

    /**
     * Hiding needs no work here; in this class, tracking stops only in onViewDetachedFromWindow.
     */
    override fun onBannerHidden(banner: FolderBanner) {
    }

    fun setActionListener(actionListener: BannerActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Returns the live cache, not a copy; binders added or removed through it are not released by
     * this adapter.
     */
    fun getBannerBinderMap(): HashMap<AdProviderEntity, AbstractBannerBinder<*>> {
        return bannerBinderMap
    }

    /**
     * Returns the live list; changes made through it are not reported to RecyclerView unless the
     * caller notifies the adapter itself.
     */
    fun getBanners(): MutableList<FolderBanner> {
        return banners
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    /**
     * Ids follow the row index, so a banner's id changes when an earlier banner is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Throws IllegalStateException for a provider type that forProviderType does not support, so
     * such a banner fails as soon as its row is laid out.
     */
    override fun getItemViewType(position: Int): Int {
        return ItemViewType.forProviderType(banners.get(position).provider.type).ordinal
    }

    /**
     * Relies on onBindViewHolder having set holder.banner first; attaching a holder before any
     * bind would fail on the lateinit read.
     */
    override fun onViewAttachedToWindow(holder: FolderBannerHolder) {
        @Suppress("UNCHECKED_CAST")
        (getOrCreateBinder(holder.banner) as AbstractBannerBinder<FolderBannerHolder>).onAttached(holder)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Defers the refresh; by the time it runs, the banner may already have been removed, and
     * refreshBanner then does nothing.
     */
    override fun onAdLoadComplete(banner: FolderBanner) {
        handler.post(Runnable { refreshBanner(this, banner) })
    }

    /**
     * Content the base holders read when binding. ageRestrictions has a null default, so
     * implementers may leave it out, and only lawInfo and imageUrl may also be null.
     */
    interface FolderBannerModel {
        val ageRestrictions: String?
            get() = null

        val callToAction: String

        val description: String

        val title: String

        val lawInfo: String?

        val imageUrl: String?
    }

    /**
     * Each constant pairs a layout with a holder factory. Several constants share the web layout
     * and differ only in the holder class or the integer passed to it. The ordinal doubles as the
     * RecyclerView view type.
     */
    private enum class ItemViewType(@LayoutRes val itemViewRes: Int) {
        PARALLAX(R.layout.folder_banner_parallax) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return ParallaxBannerHolder(view, actionListener, designConfig)
            }
        },
        /**
         * The RB constants wrap their concrete holder in RbAdChoicesHolderWrapper instead of
         * returning it directly.
         */
        RB_SERVER(R.layout.folder_banner_rb) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return RbAdChoicesHolderWrapper(RbBannerHolder(view, actionListener, designConfig))
            }
        },
        RB_SERVER_BIG(R.layout.folder_banner_rb_big) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return RbAdChoicesHolderWrapper(
                    RbBigBannerHolder(
                        view,
                        actionListener,
                        designConfig
                    )
                )
            }
        },
        RB_SERVER_MULTIFORMAT(R.layout.folder_banner_multiformat) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return RbAdChoicesHolderWrapper(
                    RbMultiformatHolder(
                        view,
                        actionListener,
                        designConfig
                    )
                )
            }
        },
        GOOGLE(R.layout.folder_banner_google) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleNativeBannerHolder(view, actionListener, designConfig)
            }
        },
        /**
         * Uses the two-argument constructor, while the other Google web constants pass an explicit
         * integer.
         */
        GOOGLE_WEB_50(R.layout.folder_banner_web) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleWebBannerHolder(view, actionListener)
            }
        },
        GOOGLE_WEB_250(R.layout.folder_banner_web) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleWebBannerHolder(
                    view,
                    actionListener,
                    250
                )
            }
        },
        GOOGLE_WEB_NATIVE(R.layout.folder_banner_web) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleWebBannerHolder(
                    view,
                    actionListener,
                    112
                )
            }
        },
        GOOGLE_VIDEO(R.layout.folder_banner_google_video) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleVideoBannerHolder(view, actionListener)
            }
        },
        GOOGLE_MULTIFORMAT(R.layout.folder_banner_google_multiformat) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return GoogleMultiformatHolder(view, actionListener, designConfig)
            }
        },
        MY_TARGET(R.layout.folder_banner_my_target) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return MyTargetBannerHolder(view, actionListener, designConfig)
            }
        },
        MY_TARGET_WEB(R.layout.folder_banner_web) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return MyTargetBannerWebHolder(view, actionListener)
            }
        },
        MY_TARGET_MULTIFORMAT(R.layout.folder_banner_multiformat) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return MyTargetMultiformatHolder(view, actionListener, designConfig)
            }
        },
        FACEBOOK(R.layout.folder_banner_facebook) {
            override fun createHolder(
                view: View,
                actionListener: BannerActionListener,
                designConfig: AdConfiguration.DesignConfig
            ): FolderBannerHolder {
                return FacebookBannerHolder(view, actionListener, designConfig)
            }
        };

        abstract fun createHolder(
            view: View,
            actionListener: BannerActionListener,
            designConfig: AdConfiguration.DesignConfig
        ): FolderBannerHolder

        companion object {
            /**
             * STUB shares the RB_SERVER row, and every other type named here has its own constant.
             * Any provider type not listed reaches the else branch and throws.
             */
            fun forProviderType(type: AdProviderType): ItemViewType {
                when (type) {
                    AdProviderType.STUB,
                    AdProviderType.RB_SERVER -> return RB_SERVER
                    AdProviderType.RB_SERVER_PARALLAX -> return PARALLAX
                    AdProviderType.RB_SERVER_BIG -> return RB_SERVER_BIG
                    AdProviderType.RB_SERVER_MULTIFORMAT -> return RB_SERVER_MULTIFORMAT
                    AdProviderType.FACEBOOK -> return FACEBOOK
                    AdProviderType.GOOGLE -> return GOOGLE
                    AdProviderType.GOOGLE_X_50 -> return GOOGLE_WEB_50
                    AdProviderType.GOOGLE_X_250 -> return GOOGLE_WEB_250
                    AdProviderType.GOOGLE_X_NATIVE -> return GOOGLE_WEB_NATIVE
                    AdProviderType.GOOGLE_VIDEO -> return GOOGLE_VIDEO
                    AdProviderType.GOOGLE_MULTIFORMAT -> return GOOGLE_MULTIFORMAT
                    AdProviderType.MY_TARGET -> return MY_TARGET
                    AdProviderType.MY_TARGET_MULTIFORMAT -> return MY_TARGET_MULTIFORMAT
                    AdProviderType.MY_TARGET_WEB -> return MY_TARGET_WEB
                    else -> throw IllegalStateException("unsupported folder banner provider type")
                }
            }
        }
    }

    /**
     * Base holder for every row. banner is lateinit and set in onBindViewHolder, so reading it
     * earlier throws. rootView is looked up in the constructor, so every layout must contain
     * banner_root. Its click handler reads banner at click time, so it follows rebinding without
     * being registered again.
     */
    abstract class FolderBannerHolder(itemView: View, val bannerActionListener: BannerActionListener) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var banner: FolderBanner

        val actionListener: BannerActionListener
            get() = bannerActionListener

        val context: Context = itemView.getContext()

        val rootView: View = itemView.findViewById<View>(R.id.banner_root).apply {
            setSingleClickListener { bannerActionListener.onBannerClick(banner) }
        }

        /**
         * Looked up and wired lazily on first access; the dismiss listener set here may later be
         * replaced by the disclaimer logic.
         */
        val closeButton: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.ad_close).apply {
                setSingleClickListener {
                    bannerActionListener.onBannerDismissed(banner, DismissedBy.ICON_CLICK)
                }
            }
        }

        /**
         * Default no-op hooks; subclasses override showContent, showLoading and unbind.
         */
        open fun showContent() {
            // Do nothing
        }

        fun notifyBannerClicked() {
            bannerActionListener.onBannerClick(banner)
        }

        open fun showLoading() {
            // Do nothing
        }

        open fun unbind() {
            // Do nothing
        }
    }

    /**
     * Adds the shared text and container views. adLabel is looked up eagerly, so layouts for these
     * holders must contain ad_label. title is nullable and open so that subclasses can supply
     * their own view.
     */
    abstract class BaseFolderBannerHolder(
        itemView: View,
        actionListener: BannerActionListener
    ) : FolderBannerHolder(itemView, actionListener) {
        val adLabel: TextView = itemView.findViewById<TextView>(R.id.ad_label)

        open val title: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.ad_title)
        }

        open val description: TextView by lazy {
            itemView.findViewById<TextView>(R.id.ad_description)
        }

        open val cta: TextView by lazy {
            itemView.findViewById<TextView>(R.id.ad_cta)
        }

        open val adContainer: ViewGroup by lazy {
            itemView.findViewById<ViewGroup>(R.id.ad_container)
        }

        val loadingContainer: View by lazy {
            itemView.findViewById<View>(R.id.ad_loading_container)
        }

        override fun showContent() {
            super.showContent()
            loadingContainer.setVisibility(View.GONE)
            adContainer.setVisibility(View.VISIBLE)
        }

        override fun showLoading() {
            super.showLoading()
            loadingContainer.setVisibility(View.VISIBLE)
            adContainer.setVisibility(View.INVISIBLE)
        }

        /**
         * Switches to the content state before filling the text. The call to action is styled
         * before it is shown. The label changes only when ageRestrictions is non-empty. Example:
         * "18+" produces the advertising string, a space and then "18+".
         */
        open fun bind(model: FolderBannerModel) {
            showContent()

            title?.text = model.title
            description.text = model.description
            cta.text = NewBannerStylist.stylizeCallToAction(model.callToAction)

            if (!model.ageRestrictions.isNullOrEmpty()) {
                val ageRestrictionsHint =
                    context.resources.getString(R.string.advertising)
                adLabel.text = ageRestrictionsHint + " " + model.ageRestrictions
            }
        }
    }

    /**
     * Adds a legal disclaimer that a tap on its label shows over the ad content.
     */
    abstract class DisclaimerFolderBannerHolder(
        itemView: View,
        bannerActionListener: BannerActionListener,
        private val designConfig: AdConfiguration.DesignConfig
    ) : BaseFolderBannerHolder(itemView, bannerActionListener) {
        /**
         * Tapping the label calls showDisclaimer; the listener is attached on first access, which
         * happens in bind.
         */
        val lawInfoLabel: TextView by lazy {
            itemView.findViewById<TextView>(R.id.ad_law_info_label).apply {
                setSingleClickListener { showDisclaimer() }
            }
        }

        /**
         * Its maximum height is taken from the container's height at the moment of first access
         * and is not updated later.
         */
        val lawInfo: TextView by lazy {
            itemView.findViewById<TextView>(R.id.ad_law_info).apply {
                setMaxHeight(adContainer.height)
            }
        }

        /**
         * The label and text are filled, and the label made visible, only when lawInfo is
         * non-empty.
         */
        override fun bind(model: FolderBannerModel) {
            super.bind(model)

            val disclaimerText: String? = model.lawInfo
            if (!disclaimerText.isNullOrEmpty()) {
                lawInfo.setText(disclaimerText)
                lawInfoLabel
                    .setText((context.getText(R.string.ad_law_info_label)).toString() + " • ")
                lawInfoLabel.setVisibility(View.VISIBLE)
            }
        }

        /**
         * Restores the normal content. Every container child becomes visible except the law text,
         * and the close button shows only when closeButtonEnabled is true. Where the close button
         * is visible, it dismisses the banner again, replacing the listener set while the
         * disclaimer was showing.
         */
        private fun hideDisclaimer() {
            for (child in this.adContainer.children) {
                if (child.getId() != R.id.ad_law_info &&
                    (child.getId() != R.id.ad_close || designConfig.closeButtonEnabled)
                ) {
                    child.visibility = View.VISIBLE
                } else {
                    child.visibility = View.GONE
                }
            }
            if (closeButton.visibility == View.VISIBLE) {
                closeButton.setSingleClickListener {
                    bannerActionListener.onBannerDismissed(banner, DismissedBy.ICON_CLICK)
                }
            }
        }

        // Shows the disclaimer and hides it again after the configured number of seconds
        private fun showDisclaimer() {
            // INVISIBLE keeps the hidden children's space, so the container keeps its size while
            // only the close button and the law text are shown.
            for (child in this.adContainer.children) {
                if (child.getId() != R.id.ad_close && child.getId() != R.id.ad_law_info) {
                    child.visibility = View.INVISIBLE
                } else {
                    child.visibility = View.VISIBLE
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { hideDisclaimer() }
            // The delay is in milliseconds: for example, disclaimerShowSeconds 5 gives 5000 ms
            // before the hide runs.
            handler.postDelayed(runnable, (designConfig.disclaimerShowSeconds * 1000L).toLong())
            // While the disclaimer is up, the close button cancels the pending hide and hides at
            // once instead of dismissing the banner.
            if (closeButton.visibility == View.VISIBLE) {
                closeButton.setSingleClickListener {
                    handler.removeCallbacks(runnable)
                    hideDisclaimer()
                }
            }
        }
    }

    /**
     * Holder for layouts with an image. The image and title are looked up in the constructor, and
     * the close button is shown at construction when closeButtonEnabled is true.
     */
    abstract class MultiformatHolder(
        itemView: View,
        actionListener: BannerActionListener,
        private val designConfig: AdConfiguration.DesignConfig
    ) : BaseFolderBannerHolder(itemView, actionListener) {

        val adImage: ImageView
        private val adTitle: TextView

        init {
            this.adImage = itemView.findViewById<ImageView>(R.id.ad_image)
            this.adTitle = itemView.findViewById<TextView>(R.id.ad_title)
            if (designConfig.closeButtonEnabled) {
                this.closeButton.visibility = View.VISIBLE
            }
        }

        /**
         * Runs the base text binding, then the multiformat text delegate, then an image load. The
         * load shows a placeholder in adImage and requests a size from the view's current height.
         */
        open fun bindMedia(
            model: FolderBannerModel,
            imageDownloader: ImageDownloader,
            imageLoader: ImageLoader
        ) {
            super.bind(model)

            MutiformatTextBinderDelegate.bindText(model, this, designConfig)

            val imageCallback = BaseBitmapDownloadedCallback(adImage)
            imageCallback.setPlaceholder(R.drawable.ad_image_placeholder)
            imageLoader.loadImage(
                context,
                imageCallback,
                model.imageUrl,
                adImage.height,
                imageDownloader,
                null
            )
        }

        /**
         * Non-null override, so the base bind always sets the ad_title found in the constructor.
         */
        override val title: TextView
            get() = adTitle
    }

    companion object
}
