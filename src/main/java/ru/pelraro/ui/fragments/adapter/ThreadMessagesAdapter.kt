/*
 * Adapter for the messages of one thread, built on BaseMailMessagesAdapter. It toggles selection
 * from row clicks, long clicks and avatar clicks, and reports each change as before and after
 * counts to the selection listener. It builds swipe quick-action adapters for mail rows. View
 * types and item views come from a ViewTypeFactory, so createViewTypeFactory must run before any
 * view type or view is requested. setItemClickListener must run before the first ordinary click
 * outside selection mode, because both fields are lateinit.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.my.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.TrustedMailsAnalyticsHandler
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionOptionProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToLeftUseCase
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

/**
 * threadModel, delegate, fastReplyProxy and accessHolder are only handed to the view type factory
 * creator; this class does not read them itself.
 */
open class ThreadMessagesAdapter(context: Context,
                                 listener: OnMailItemSelectedListener,
                                 private val accessHolder: AccessCallBackHolder,
                                 private val delegate: SmartReplyActionDelegate<*>,
                                 private val threadModel: ThreadModel,
                                 private val fastReplyProxy: FastReplyResolver,
                                 presenterFactory: PresenterFactory,
                                 paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
                                 private val quickActionInfoProvider: QuickActionInfoProvider) :
        BaseMailMessagesAdapter<ThreadMailItemViewHolderViews>(context, accessHolder, listener, presenterFactory, paymentPlatesPresenterFactory) {

    override fun setMessageSelected(message: MailListItem<*>, selected: Boolean, notify: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        updateItemSelection(message, selected, notify, false, reason)
    }

    override fun isSelectedId(id: String): Boolean {
        return getSelection().isSelected(id)
    }

    override fun isMessageSelectable(message: MailListItem<*>) = getSelectionChecker().isSelectable(message)

    /**
     * Looks the id up in the selection, not in the list items, so an id with no selection entry
     * counts as missing.
     */
    override fun isItemMissing(id: String): Boolean {
        return getSelection()[id] == null
    }

    /**
     * Rows that are not MailItem get an empty action list, so the adapter is still built but has
     * no actions.
     */
    override fun createLeftActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter? {
        val item = getListItem(position)
        val actionHolders = getSwipeToLeftActions(item)
        return QuickActionsAdapter.ActionsAdapterImpl(actionHolders, getActionClickListener())
    }

    override fun createRightActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter? {
        val item = getListItem(position)
        val actionHolders = getSwipeToRightActions(item)
        return QuickActionsAdapter.ActionsAdapterImpl(actionHolders, getActionClickListener())
    }

    /**
     * The same shared data manager is used by both swipe use cases and by the action builder
     * below.
     */
    private val dataManager = CommonDataManager.getInstance(context)
    /**
     * Used only by isHeaderAccessible, through an unchecked cast to the visitor's expected builder
     * type.
     */
    private val actionBuilder = ActionBuilderImpl<ActionBuilderImpl<*>>(context, dataManager)

    override fun supportsQuickActions(): Boolean {
        return true
    }

    /**
     * The cast is unchecked, so a factory returning a mismatched view type fails only where the
     * type is used. Calling any of these four getters before createViewTypeFactory throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDefaultItemViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> =
            viewTypeFactory.getDefaultViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun getCollapsedItemViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> =
            viewTypeFactory.getCollapsedViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun getExpandedItemViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> =
            viewTypeFactory.getExpandedViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun getHeaderItemViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> =
            viewTypeFactory.getHeaderViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    override fun createHeaderMatcher(headerInfo: HeaderInfo): CommonMatcher {
        return CommonMatcher(headerInfo)
    }

    /**
     * The trusted-mails handler is added only when the configuration enables its analytics, and it
     * receives the application context rather than the adapter's context.
     */
    private val listAnalytics = MailsListAnalytics(context).apply {
        if (ConfigurationRepository.from(context).getConfiguration().getTrustedMailsConfig().isAnalyticsEnabled()) {
            val appContext = context.applicationContext
            addHandler(TrustedMailsAnalyticsHandler(appContext))
        }
    }
    private val quickActionOptionProvider = QuickActionOptionProvider(context)

    /**
     * In selection mode, a click toggles the row's selection and plays a sound. Otherwise it
     * disables clicks, starts the mail-open timer, forwards to the external itemClickListener and
     * then logs analytics.
     */
    private val itemClickHandler = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> {
        val holder = it
        when {
            isInSelectionMode() -> {
                holder.selectionMode = getSelection().selectedCount > 0
                val reason = OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK
                toggleSelectionForHolder(holder, reason)
                SoundService.getInstance(getContext()).play(Sounds.selectionSound())
                val swipeSelection = holder.selectionMode
                if (!swipeSelection) {
                    holder.selectionMode = getSelection().selectedCount > 0
                }
            }
            else -> {
                // This handler does not re-enable clicks after dispatching.
                disableClicks()
                PerformanceMonitor.getInstance(getContext()).getMailOpenTracker().start()
                // Throws UninitializedPropertyAccessException if setItemClickListener was never
                // called.
                itemClickListener.onItemClick(holder)
                listAnalytics.onMailClicked(holder)
            }
        }
    }
    /**
     * A long click always toggles, so long-pressing a selected row deselects it, yet selectionMode
     * is forced to true whatever the resulting count.
     */
    private val itemLongClickHandler = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> {
        val holder = it
        disableClicks()
        toggleSelectionForHolder(holder, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
        SoundService.getInstance(getContext()).play(Sounds.selectionSound())
        holder.selectionMode = true
    }

    private val avatarClickListener = View.OnClickListener {
        val v = it
        toggleSelectionForView(v, OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK)
    }
    /**
     * Returning true consumes the long press, so Android does not also deliver a click for it.
     */
    private val longClickListener = View.OnLongClickListener {
        val v = it
        toggleSelectionForView(v, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
        true
    }

    /**
     * Requires v.tag to be a MailListItem and the two R.id.mail_list tags to be set, or the casts
     * throw. Counts are read before and after the toggle. For example, with 2 selected, tapping an
     * unselected avatar calls onSelectionChanged(2, 3, reason, true).
     */
    private fun toggleSelectionForView(v: View, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val message = v.tag as MailListItem<*>
        val selectedCount = getSelection().selectedCount

        val isSelected = getSelection().isSelected(message.id.toString())

        selectItem(message, !isSelected, false, reason)
        val newSelectedCount = getSelection().selectedCount

        SoundService.getInstance(getContext()).play(Sounds.selectionSound())
        val listener = getOnMailItemSelectedListener()
        listener?.onSelectionChanged(selectedCount, newSelectedCount, reason, true)
        // The view keeps its row view under R.id.mail_list, and the row view keeps its adapter position there
        val holderView = v.getTag(R.id.mail_list) as View
        val adapterPosition = holderView.getTag(R.id.mail_list) as Int
        notifyItemChanged(adapterPosition)
    }

    /**
     * Same toggle-and-report flow as the view version, but it uses the adapter's selectedCount and
     * the holder's adapterPosition. It plays no sound itself; both handlers that call it play the
     * sound afterwards.
     */
    private fun toggleSelectionForHolder(holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val previousSelectedCount = selectedCount
        val message = holder.item
        val isSelected = getSelection().isSelected(holder.item.id.toString())

        selectItem(message, !isSelected, false, reason)
        val newSelectedCount = selectedCount
        getOnMailItemSelectedListener()?.onSelectionChanged(previousSelectedCount, newSelectedCount, reason, true)
        notifyItemChanged(holder.adapterPosition)
    }

    override fun createItemViews(convertView: ViewGroup, viewType: Int): ThreadMailItemViewHolderViews? {
        // The cast is non-null and unchecked against the interface, so any other view class
        // returned by the factory throws ClassCastException here.
        return viewTypeFactory.createViews(convertView) as ThreadMailItemViewHolderViews
    }

    private lateinit var viewTypeFactory: ViewTypeFactory

    /**
     * The five listeners are passed in so that holders built by the factory route avatar, long,
     * row and row-long clicks back to this adapter. getViewTypeParams() is read once, at creation
     * time.
     */
    override fun createViewTypeFactory(creator: ViewTypeFactoryCreator) {
        viewTypeFactory = creator.create(getContext(), this, accessHolder, avatarClickListener,
                longClickListener, itemClickHandler, itemLongClickHandler, delegate,
                threadModel, fastReplyProxy, getViewTypeParams())
    }

    private lateinit var itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>

    fun setItemClickListener(itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>) {
        this.itemClickListener = itemClickListener
    }

    override fun isHeaderAccessible(header: MailListItem<*>): Boolean {
        // The visitor's result is cast to Boolean, so a visitor returning anything else throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return header.acceptVisitor(CheckHeaderAccessVisitor(actionBuilder as ActionBuilder<ActionBuilder<ActionBuilder<*>>>)) as Boolean
    }

    /**
     * Open so subclasses can supply other actions. A new use case is built on every call from the
     * shared data manager, the info provider and the mails action factory.
     */
    protected open fun getSwipeToLeftActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> {
        return if (message is MailItem<*>) {
            val factory = getMailsActionsFactory()
            QuickActionsSwipeToLeftUseCase(dataManager, quickActionInfoProvider, factory)
                    .getActions(message)
        } else {
            emptyList()
        }
    }

    /**
     * Unlike the left swipe, the right swipe also passes the options currently returned by
     * quickActionOptionProvider, read fresh on each call.
     */
    protected open fun getSwipeToRightActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> {
        return if (message is MailItem<*>) {
            val factory = getMailsActionsFactory()
            QuickActionsSwipeToRightUseCase(dataManager, quickActionInfoProvider, factory)
                    .getActions(quickActionOptionProvider.getOptions(), message)
        } else {
            emptyList()
        }
    }
}
