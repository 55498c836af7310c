/*
 * Binds a mail list that mixes three kinds of rows, MailMessage, MailThreadRepresentation and
 * MetaThread, to views built by per-kind view type factories. Each kind gets a FactoryEntry, found
 * by item class when turning a position into a view type number and by index when turning that
 * number back into views. Clicks, long clicks and avatar taps either toggle selection, report the
 * counts before and after, and refresh the row, or open the item through the selection listener.
 * Swipe rows get their quick actions from use cases for mail items and from local builders for
 * meta threads. initViewTypeFactories fills both lookup tables, and getViewTypeForClass runs it
 * first if the class table is empty.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemUniqueIdVisitor
import ru.pelraro.logic.content.MailListItemVisitor
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.CommonViewTypeFactoryCreator
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionsAdapterImpl
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.QuickActionsRecycler
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionOptionProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToLeftUseCase
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

/**
 * Adapter that joins the base mail adapter with StateManager; the meta thread factory gets this
 * instance as an argument, and getStateProvider hands it to the other factories as their state
 * provider.
 */
open class CommonMailListAdapter @JvmOverloads constructor(
        context: Context,
        errorDelegate: AccessibilityErrorDelegate?,
        listener: OnMailItemSelectedListener?,
        private val metaThreadActionListener: MetaThreadActionListener,
        presenterFactory: PresenterFactory,
        paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
        mailsListAnalytics: MailsListAnalytics? = null,
        defaultViewTypeFactoryCreator: ViewTypeFactoryCreator = CommonViewTypeFactoryCreator()
) : BaseMailMessagesAdapter<MailItemViewHolderViews>(
        context,
        AccessCallBackHolder(errorDelegate, null),
        listener,
        presenterFactory,
        paymentPlatesPresenterFactory
), StateManager {

    /**
     * Receives opened items from dispatchItemOpened; while it is null, a click outside selection
     * mode still starts the timer and analytics but opens nothing.
     */
    private var selectionListener: OnMailListItemSelectionListener? = null

    private val viewTypeFactoryCreator: ViewTypeFactoryCreator = defaultViewTypeFactoryCreator
    private val dataManager = CommonDataManager.getInstance(context)
    private val actionBuilder: ActionBuilderImpl<ActionBuilderImpl<*>> = ActionBuilderImpl(context, dataManager)
    /**
     * Keyed by the exact runtime class of an item, so only MailMessage, MailThreadRepresentation
     * and MetaThread themselves are found; a subclass has no entry and lookups throw.
     */
    private val factoryEntries: MutableMap<Class<*>, FactoryEntry> = HashMap()
    /**
     * Keyed by baseEntityIndex so createItemViews can go from a view type number back to its
     * factory.
     */
    private val factoryEntriesById: SparseArray<FactoryEntry> = SparseArray()
    /**
     * Supplies the value returned by getItemId for each row.
     */
    private val uniqueIdVisitor: MailListItemVisitor<Long> = MailListItemUniqueIdVisitor()
    private val quickActionInfoProvider: QuickActionInfoProvider = QuickActionInfoFactory(context).create()

    /**
     * In selection mode the holder flag is set from the count before the toggle and recomputed
     * only if still false. Example: with 0 selected, a click selects the row, the flag goes false
     * and then true as the count becomes 1; with 1 selected, deselecting it leaves the flag true
     * because it is not recomputed.
     */
    private val itemClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder ->
        if (isInSelectionMode()) {
            holder.selectionMode = getSelection().selectedCount > 0
            toggleSelection(holder, OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK)
            SoundService.getInstance(this.context).play(Sounds.selectionSound())
            if (!holder.selectionMode) {
                holder.selectionMode = getSelection().selectedCount > 0
            }
        } else {
            // The open timer starts before dispatch so the measured time covers opening the item;
            // analytics is told after dispatch.
            onItemInteraction()
            PerformanceMonitor.getInstance(this.context).getOpenItemTimer().start()
            dispatchItemOpened(holder)
            mailsListAnalytics?.onItemOpened(holder)
        }
    }

    /**
     * A long click always toggles selection and forces selection mode on the holder, whether or
     * not the list was already in selection mode.
     */
    private val itemLongClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder ->
        onItemInteraction()
        toggleSelection(holder, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
        SoundService.getInstance(this.context).play(Sounds.selectionSound())
        holder.selectionMode = true
    }


    /**
     * Avatar taps and view long clicks find the item through the view's tag, not a holder; the
     * long click returns true so the event counts as consumed.
     */
    private val avatarClickListener: View.OnClickListener =
            View.OnClickListener { v: View -> toggleSelectionFromView(v, OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK) }

    private val viewLongClickListener: View.OnLongClickListener =
            View.OnLongClickListener { v: View -> toggleSelectionFromView(v, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK); true }

    private val quickActionOptionProvider = QuickActionOptionProvider(context)

    /**
     * Meta threads get Remove unless their folder is the to-myself folder, shown but disabled
     * without the REMOVE grant, and Mark read only while unread. Example: an unread meta thread in
     * the to-myself folder gets Mark read alone; a read one there gets an empty list.
     */
    private fun buildMetaThreadActions(metaThread: MetaThread) =
            mutableListOf<ActionHolder>().apply {
                if (!ContextualMailBoxFolder.isToMyself(metaThread.folderId)) {
                    add(buildRemoveAction(metaThread, isGrantAllowed(metaThread.folderId, GrantsEnum.REMOVE)))
                }
                if (metaThread.isUnread) {
                    add(buildUnreadAction(metaThread))
                }
            }

    private fun buildUnreadAction(metaThread: MetaThread) = ActionHolder(
            quickActionInfoProvider.getMarkReadInfo(),
            { metaThreadActionListener.onMarkRead(metaThread) }
    )

    private fun buildRemoveAction(metaThread: MetaThread, isActionEnabled: Boolean) = ActionHolder(
            quickActionInfoProvider.getRemoveInfo(),
            isActionEnabled,
            { metaThreadActionListener.onRemove(metaThread) }
    )

    private fun findFactoryEntry(position: Int): FactoryEntry {
        return requireFactoryEntry(getItem(position).javaClass)
    }

    /**
     * Runs the action builder's pending access check for the item's folder with the authorized
     * check turned off; an AccessibilityException from performChecks means not accessible, any
     * other exception propagates.
     */
    private fun isAccessible(header: MailItem<*>): Boolean {
        var ret: Boolean
        try {
            actionBuilder.apply {
                withPendingAccessCheck(header.folderId)
                withoutAuthorizedAccessCheck()
                performChecks()
            }
            ret = true
        } catch (e: AccessibilityException) {
            ret = false
        }
        return ret
    }

    /**
     * Items of any other type are ignored, as is every item while no selection listener is set.
     */
    private fun dispatchItemOpened(holder: MailHeaderViewHolder<*, *>) {
        selectionListener?.run {
            val item = holder.item

            when (item) {
                is MailMessage -> onMailMessageSelected(item, holder.itemPosition)
                is MailThreadRepresentation -> onThreadRepresentationSelected(item, holder.itemPosition)
                is MetaThread -> onMetaThreadSelected(item, holder.itemPosition)
            }
        }
    }

    /**
     * The view must carry its MailListItem as its plain tag and, under R.id.mail_list, a view
     * whose own R.id.mail_list tag is the row position. The counts before and after are both sent
     * to the listener so it can tell when selection mode starts or ends.
     */
    private fun toggleSelectionFromView(v: View, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val selectedCount = getSelection().selectedCount
        val mailItem = v.tag as MailListItem<*>
        selectItem(mailItem, !getSelection().isSelected(mailItem.id.toString()), false, reason)
        val changedSelectedCount = getSelection().selectedCount
        SoundService.getInstance(context).play(Sounds.selectionSound())
        getOnMailItemSelectedListener()?.onSelectionChanged(selectedCount, changedSelectedCount, reason, true)
        val position = (v.getTag(com.my.mail.R.id.mail_list) as View).getTag(com.my.mail.R.id.mail_list) as Int
        notifyItemChanged(position)
    }

    /**
     * Inverts the stored selection state of the holder's item; unlike toggleSelectionFromView it
     * plays no sound, since the click listeners play it themselves.
     */
    private fun toggleSelection(holder: MailHeaderViewHolder<MailItemViewHolderViews, *>, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val selectedCount = getSelectedItemCount()
        val isItemSelected = !getSelection().isSelected(holder.item.id.toString())
        selectItem(holder.item, isItemSelected, false, reason)
        val changedSelectedCount = getSelectedItemCount()
        getOnMailItemSelectedListener()?.onSelectionChanged(selectedCount, changedSelectedCount, reason, true)
        notifyItemChanged(holder.adapterPosition)
    }

    override fun getViewType(position: Int): Int {
        return getViewTypeForClass(getItem(position).javaClass)
    }

    /**
     * Only plain messages are checked for folder access; threads and meta threads are always
     * selectable here.
     */
    override fun isSelectableItem(header: MailListItem<*>): Boolean {
        return if (header is MailMessage) {
            isAccessible(header)
        } else true
    }

    /**
     * Example: an entry with baseEntityIndex 2 and an offset of 10 gives 2 * 4 + 10 = 18, and
     * createItemViews maps 18 back with (18 - 10) / 4 = 2. If nothing is registered yet, the
     * factories are built on the spot with a logged warning.
     */
    fun getViewTypeForClass(itemClazz: Class<*>): Int {
        if (factoryEntries.isEmpty()) {
            log.w("View type factories are not initialized", IllegalStateException())
            initViewTypeFactories(viewTypeFactoryCreator)
        }
        val position = factoryEntries[itemClazz]
                ?: throw RuntimeException("Cannot find view type factory for class $itemClazz")
        // Each factory entry occupies a block of four view types
        return position.baseEntityIndex * 4 + getViewTypeOffset()
    }

    fun requireFactoryEntry(clazz: Class<*>): FactoryEntry {
        return factoryEntries[clazz] ?: throw RuntimeException("Cannot find view type factory for class $clazz")
    }

    /**
     * Builds left-swipe actions for a mail item; open so subclasses can supply a different list.
     */
    open fun buildSwipeToLeftActions(message: MailItem<*>): List<ActionHolder> {
        return QuickActionsSwipeToLeftUseCase(
                dataManager,
                quickActionInfoProvider,
                getMailsActionsFactory()
        ).createActions(message)
    }

    /**
     * The right-swipe list depends on the swipe-right option read from quickActionOptionProvider,
     * so it can change with that setting.
     */
    open fun buildSwipeToRightActions(message: MailItem<*>): List<ActionHolder> {
        return createSwipeToRightUseCase(
                dataManager,
                quickActionInfoProvider,
                getMailsActionsFactory()
        ).createActions(quickActionOptionProvider.getSwipeToRightOption(), message)
    }

    /**
     * Rebuilds the class table after clearing it; factoryEntriesById is only added to, so entries
     * from earlier calls remain under their old indices.
     */
    override fun initViewTypeFactories(creator: ViewTypeFactoryCreator) {
        factoryEntries.clear()
        // Message and thread factories share the same four listeners and state provider, so every
        // row kind follows the same selection rules; each create call takes the next global index.
        val messageFactory = FactoryEntry.create(
                creator.createMailMessageFactory(
                        context,
                        getMailMessageDependencies(),
                        getSharedViewDependencies(),
                        getCommonViewDependencies(),
                        getStateProvider(),
                        avatarClickListener,
                        viewLongClickListener,
                        itemClickListener,
                        itemLongClickListener
                )
        )
        val stubFactory = FactoryEntry.create(
                creator.createThreadFactory(
                        context,
                        getSharedViewDependencies(),
                        getCommonViewDependencies(),
                        getStateProvider(),
                        avatarClickListener,
                        viewLongClickListener,
                        itemClickListener,
                        itemLongClickListener
                )
        )
        val metaThreadFactory = FactoryEntry.create(
                creator.createMetaThreadFactory(context, this, metaThreadActionListener, this)
        )
        factoryEntries[MailMessage::class.java] = messageFactory
        factoryEntries[MailThreadRepresentation::class.java] = stubFactory
        factoryEntries[MetaThread::class.java] = metaThreadFactory

        factoryEntriesById.put(messageFactory.baseEntityIndex, messageFactory)
        factoryEntriesById.put(stubFactory.baseEntityIndex, stubFactory)
        factoryEntriesById.put(metaThreadFactory.baseEntityIndex, metaThreadFactory)
    }

    /**
     * The casts are unchecked; a factory must return types built for MailItemViewHolderViews or
     * the failure shows up later at use.
     */
    override fun getSwipeLeftViewType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).getSwipeLeftType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    override fun getSwipeRightViewType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).getSwipeRightType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    override fun getViewTypeForItem(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).getItemType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    /**
     * Builds the left-swipe action row: mail items use the swipe-left use case, meta threads the
     * local builder, and any other item an empty list.
     */
    override fun createActionsAdapter(position: Int, recycler: QuickActionsRecycler?): ActionsAdapter {
        val item = getItem(position)
        return when (item) {
            is MailItem<*> -> {
                ActionsAdapterImpl(buildSwipeToLeftActions(item), recycler)
            }
            is MetaThread -> {
                ActionsAdapterImpl(buildMetaThreadActions(item), recycler)
            }
            else -> ActionsAdapterImpl(emptyList(), recycler)
        }
    }

    override fun getHeaderViewType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> {
        return getViewTypeFactory(position).getHeaderType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>
    }

    /**
     * Delegates to applyItemSelection, passing notify through and fixing the fourth argument to
     * false.
     */
    override fun setItemSelected(message: MailListItem<*>, selected: Boolean, notify: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        applyItemSelection(message, selected, notify, false, reason)
    }

    open fun getStateProvider(): MailListStateProvider {
        return this
    }

    /**
     * Whether an item may be selected is decided solely by the current selection policy.
     */
    override fun canBeSelected(message: MailListItem<*>): Boolean = getSelectionPolicy().isAllowed(message)

    /**
     * On IndexOutOfBoundsException the failure is reported with position, item count and context,
     * then the first item's id is returned; with an empty list that fallback call throws too.
     */
    override fun getItemId(position: Int): Long {
        return try {
            getItem(position).acceptVisitor(uniqueIdVisitor)
        } catch (e: IndexOutOfBoundsException) {
            val applicationContext = context.applicationContext
            Assertions.create(applicationContext, "CommonMailListAdapterIndexOutOfBounds")
                .fail(
                        "IndexOutOfBoundsException while getting item id",
                        Descriptions.combine(
                                Descriptions.text("position: $position"),
                                Descriptions.text("Item count: $itemCount"),
                                Descriptions.fromContext(applicationContext)
                        )
                )
            // Report the failure and fall back to the id of the first item
            getItem(0).acceptVisitor(uniqueIdVisitor)
        }.toLong()
    }

    open fun createSwipeToRightUseCase(
            dataManager: CommonDataManager,
            qaInfoProvider: QuickActionInfoProvider,
            actionsFactory: MailsActionsFactory
    ) = QuickActionsSwipeToRightUseCase(
            dataManager,
            qaInfoProvider,
            actionsFactory
    )

    /**
     * Right swipe offers actions only for mail items; meta threads and other rows get an empty
     * adapter.
     */
    override fun createSwipeActionsAdapter(position: Int, recycler: QuickActionsRecycler?): ActionsAdapter {
        val item = getItem(position)
        return if (item is MailItem<*>) {
            ActionsAdapterImpl(buildSwipeToRightActions(item), recycler)
        } else {
            ActionsAdapterImpl(emptyList(), recycler)
        }
    }

    override fun isMultiSelectEnabled(): Boolean {
        return true
    }

    /**
     * Answers from the selection's isSelected, while isNotSelected checks that the selection holds
     * no entry for the id.
     */
    override fun isItemSelected(id: String): Boolean {
        return getSelection().isSelected(id)
    }

    override fun isNotSelected(id: String): Boolean {
        return getSelection()[id] == null
    }

    fun setOnMailListItemSelectionListener(listener: OnMailListItemSelectionListener?) {
        selectionListener = listener
    }

    /**
     * Always notifies, unlike callers of setItemSelected that may pass notify as false.
     */
    override fun setMetaThreadSelected(item: MetaThread, selected: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        setItemSelected(item, selected, true, reason)
    }

    private fun getViewTypeFactory(position: Int): ViewTypeFactory {
        return findFactoryEntry(position).viewTypeFactory
    }

    override fun createMatcher(headerInfo: HeaderInfo): BaseMailMessagesAdapter.Matcher<MailListItem<*>> {
        return CommonMatcher(headerInfo)
    }

    override fun isMailItem(item: MailListItem<*>): Boolean {
        return item is MailItem<*>
    }

    /**
     * Integer division sends every view type in an entry's block of four to the same factory; a
     * number whose index has no entry returns null from the SparseArray and fails at the call.
     */
    override fun createItemViews(convertView: ViewGroup, viewType: Int): MailItemViewHolderViews? {
        return factoryEntriesById[(viewType - getViewTypeOffset()) / 4]
                .viewTypeFactory.createViews(convertView)
    }

    /**
     * Pairs a view type factory with the index that sets its block of view type numbers.
     */
    class FactoryEntry private constructor(val baseEntityIndex: Int, val viewTypeFactory: ViewTypeFactory) {

        companion object {

            /**
             * Shared by every adapter instance and never reset, so each initViewTypeFactories call
             * takes new indices, for example 0 to 2 on the first call and 3 to 5 on the next.
             */
            private var nextIndex = 0

            fun create(factory: ViewTypeFactory): FactoryEntry {
                return FactoryEntry(nextIndex++, factory)
            }
        }
    }

    /**
     * Answers from FolderGrantsManager for the given folder; used to enable or disable Remove on
     * meta threads.
     */
    private fun isGrantAllowed(folderId: Long, grant: GrantsEnum): Boolean {
        return FolderGrantsManager.hasGrant(folderId, grant)
    }

    /**
     * Told which item was opened and at what position, with one method per row kind.
     */
    interface OnMailListItemSelectionListener {
        fun onMailMessageSelected(mailMessage: MailMessage, position: Int)

        fun onThreadRepresentationSelected(representation: MailThreadRepresentation, position: Int)

        fun onMetaThreadSelected(metaThread: MetaThread, position: Int)
    }

    companion object {

        /**
         * Used by getViewTypeForClass to warn when the factories had not been built yet.
         */
        private val log = Log.getLog(CommonMailListAdapter::class.java)
    }

}
