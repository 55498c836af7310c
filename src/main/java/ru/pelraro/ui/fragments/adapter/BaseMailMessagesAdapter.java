/*
 * Holds the rows in adapter order, plus a selection map keyed by the string form of each item id.
 * An optional matcher marks the row of the mail shown beside the list. getItemViewType and
 * onBindViewHolder both ask that matcher, so a header row is created and bound with the header
 * view type. Selection changes go through applyItemSelection, selectAll and clearSelection; these
 * redraw the list, and the first and last also report counts to the listener. Most hooks come in
 * pairs that call each other, so every pair needs one side overridden.
 */
package ru.pelraro.ui.fragments.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory;
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * The rows of a mail list (mails, threads, meta threads) with their quick actions, the selection
 * of edit mode (by item id) and the header row of the mail open beside the list. Subclasses say
 * how each kind of item is shown.
 */
public abstract class BaseMailMessagesAdapter<V extends MailItemViewHolderViews>
        extends QuickActionsAdapter<MailHeaderViewHolder<V, MailListItem<?>>> implements MailListStateProvider {

    /** The selected ids, as a saved state keeps them. */
    public static class StateList extends ArrayList<String> {
        /**
         * Fixed so that a serialized selection stays readable as the same class version.
         */
        private static final long serialVersionUID = 1L;
    }

    /** Tells whether an item is the one a header stands for. */
    public interface Matcher<T> {
        boolean matches(T item);
    }

    /** Whether an item may be selected. */
    public interface SelectionPolicy {
        boolean isAllowed(MailListItem<?> item);

        /**
         * Unless an implementation overrides it, selectability is exactly the isAllowed answer.
         */
        default boolean isSelectable(MailListItem<?> item) {
            return isAllowed(item);
        }
    }

    /** The selected items by id. */
    public static class Selection {
        /**
         * Insertion order is kept, so id lists come out in the order items were selected.
         * Selecting an id again replaces the stored item but keeps its place. The keys are
         * String.valueOf(id), so a null id is stored as "null".
         */
        private final Map<String, MailListItem<?>> selected = new LinkedHashMap<>();

        public int getSelectedCount() {
            return selected.size();
        }

        public boolean isSelected(String id) {
            return selected.containsKey(id);
        }

        public MailListItem<?> get(String id) {
            return selected.get(id);
        }
    }

    /** What the rows of mails are shown with beyond their own data. */
    public static class MailMessageDependencies {
        private final PresenterFactory presenterFactory;
        private final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory;

        MailMessageDependencies(PresenterFactory presenterFactory, PaymentPlatesPresenterFactory paymentPlatesPresenterFactory) {
            this.presenterFactory = presenterFactory;
            this.paymentPlatesPresenterFactory = paymentPlatesPresenterFactory;
        }

        public PresenterFactory getPresenterFactory() {
            return presenterFactory;
        }

        public PaymentPlatesPresenterFactory getPaymentPlatesPresenterFactory() {
            return paymentPlatesPresenterFactory;
        }
    }

    /** What every row of the list shares: the mail open beside the list. */
    public class SharedViewDependencies {
        public boolean isHeader(MailListItem<?> item) {
            // False for every row while no header info is set.
            return headerMatcher != null && headerMatcher.matches(item);
        }
    }

    /** The access checks of the list's rows. */
    public static class CommonViewDependencies {
        private final AccessCallBackHolder accessHolder;

        CommonViewDependencies(AccessCallBackHolder accessHolder) {
            this.accessHolder = accessHolder;
        }

        public AccessCallBackHolder getAccessHolder() {
            return accessHolder;
        }
    }

    // Above the view types of the folder banners that share the list (BannersAdapter's, 0 to 13).
    private static final int VIEW_TYPE_OFFSET = 100;
    /** How long a tap keeps the rows from opening anything again: the time an item takes to open. */
    private static final long CLICKS_DISABLED_MILLIS = 1000;

    /**
     * The index in this list is the adapter position.
     */
    private final List<MailListItem<?>> items = new ArrayList<>();
    private final Selection selection = new Selection();
    private final OnMailItemSelectedListener listener;
    private final MailMessageDependencies mailMessageDependencies;
    private final SharedViewDependencies sharedViewDependencies = new SharedViewDependencies();
    private final CommonViewDependencies commonViewDependencies;
    /**
     * The reference is bound to this adapter, so a subclass override of isSelectableItem is what
     * the policy answers.
     */
    private final SelectionPolicy selectionPolicy = this::isSelectableItem;
    /**
     * Null when no mail is open beside the list; changed only by setHeaderInfo.
     */
    private Matcher<MailListItem<?>> headerMatcher;
    private MailsActionsFactory actionsFactory;
    private ItemsListView itemsListView;
    /**
     * Set by selectAll or from outside; cleared by clearSelection.
     */
    private boolean selectAllChecked;
    /**
     * Set only from outside. Any deselection or clearSelection resets it, because the whole folder
     * is then no longer selected.
     */
    private boolean allMailsSelected;
    /**
     * Uptime milliseconds; it starts at 0, so taps are allowed until disableClicks is called.
     */
    private long clicksDisabledUntil;

    public BaseMailMessagesAdapter(Context context, AccessCallBackHolder accessHolder, OnMailItemSelectedListener listener,
                                   PresenterFactory presenterFactory, PaymentPlatesPresenterFactory paymentPlatesPresenterFactory) {
        super(context);
        this.listener = listener;
        this.mailMessageDependencies = new MailMessageDependencies(presenterFactory, paymentPlatesPresenterFactory);
        this.commonViewDependencies = new CommonViewDependencies(accessHolder);
        // With stable ids, RecyclerView matches rows to items by getItemId across
        // notifyDataSetChanged. getItemKey uses the same id.
        setHasStableIds(true);
    }

    /** One kind of row unless a subclass shows several. */
    public int getViewType(int position) {
        // Every row is 100 here and a header row 101. A subclass adding types should leave each
        // type's next number free for its header.
        return VIEW_TYPE_OFFSET;
    }

    /*
     * The list's members stand under the names of both subclasses (CommonMailListAdapter's, then
     * ThreadMessagesAdapter's): each of a pair hands on to the other, so a subclass overrides
     * either.
     */

    public void initViewTypeFactories(ViewTypeFactoryCreator creator) {
        createViewTypeFactory(creator);
    }

    public void createViewTypeFactory(ViewTypeFactoryCreator creator) {
        initViewTypeFactories(creator);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getViewTypeForItem(int position) {
        return getDefaultItemViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getDefaultItemViewType(int position) {
        return getViewTypeForItem(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getHeaderViewType(int position) {
        return getHeaderItemViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getHeaderItemViewType(int position) {
        return getHeaderViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getSwipeLeftViewType(int position) {
        return getCollapsedItemViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getCollapsedItemViewType(int position) {
        return getSwipeLeftViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getSwipeRightViewType(int position) {
        return getExpandedItemViewType(position);
    }

    public ItemViewType<ItemViewHolder, V, MailListItem<?>> getExpandedItemViewType(int position) {
        return getSwipeRightViewType(position);
    }

    /**
     * viewType already includes the offset and the header step, e.g. 100 or 101 by default.
     */
    public abstract V createItemViews(ViewGroup convertView, int viewType);

    public ActionsAdapter createActionsAdapter(int position, QuickActionsRecycler recycler) {
        return createLeftActionsAdapter(position, recycler);
    }

    public ActionsAdapter createLeftActionsAdapter(int position, QuickActionsRecycler recycler) {
        return createActionsAdapter(position, recycler);
    }

    public ActionsAdapter createSwipeActionsAdapter(int position, QuickActionsRecycler recycler) {
        return createRightActionsAdapter(position, recycler);
    }

    public ActionsAdapter createRightActionsAdapter(int position, QuickActionsRecycler recycler) {
        return createSwipeActionsAdapter(position, recycler);
    }

    public void setItemSelected(MailListItem<?> item, boolean selected, boolean notify,
                                OnMailItemSelectedListener.SelectionChangedReason reason) {
        setMessageSelected(item, selected, notify, reason);
    }

    public void setMessageSelected(MailListItem<?> item, boolean selected, boolean notify,
                                   OnMailItemSelectedListener.SelectionChangedReason reason) {
        setItemSelected(item, selected, notify, reason);
    }

    public boolean canBeSelected(MailListItem<?> item) {
        return isMessageSelectable(item);
    }

    public boolean isMessageSelectable(MailListItem<?> item) {
        return canBeSelected(item);
    }

    public Matcher<MailListItem<?>> createMatcher(HeaderInfo headerInfo) {
        return createHeaderMatcher(headerInfo);
    }

    public Matcher<MailListItem<?>> createHeaderMatcher(HeaderInfo headerInfo) {
        return createMatcher(headerInfo);
    }

    public boolean isMailItem(MailListItem<?> item) {
        return item instanceof MailItem;
    }

    public boolean isSelectableItem(MailListItem<?> item) {
        return isHeaderAccessible(item);
    }

    public boolean isHeaderAccessible(MailListItem<?> header) {
        return isSelectableItem(header);
    }

    @Override
    public boolean isItemSelected(String id) {
        return isSelectedId(id);
    }

    public boolean isSelectedId(String id) {
        return isItemSelected(id);
    }

    @Override
    public boolean isNotSelected(String id) {
        return isItemMissing(id);
    }

    public boolean isItemMissing(String id) {
        return isNotSelected(id);
    }

    @Override
    public boolean isMultiSelectEnabled() {
        return supportsQuickActions();
    }

    public boolean supportsQuickActions() {
        return isMultiSelectEnabled();
    }

    public int getViewTypeOffset() {
        return VIEW_TYPE_OFFSET;
    }

    /** The item's own type; one above it for the row of the mail open beside the list. */
    @Override
    public int getItemViewType(int position) {
        // With the default getViewType, a plain row is 100 and the header row 101.
        return getViewType(position) + (sharedViewDependencies.isHeader(getItem(position)) ? 1 : 0);
    }

    @Override
    public MailHeaderViewHolder<V, MailListItem<?>> createViewHolder(QuickActionView parent, int viewType) {
        // The subclass's views are wrapped in the holder that binds the common row state.
        return new MailHeaderViewHolder<>(parent, createItemViews(parent, viewType));
    }

    @Override
    public View createExtraView(ViewGroup parent, int viewType) {
        // No row type has an extra view here.
        return null;
    }

    @Override
    public void onBindViewHolder(MailHeaderViewHolder<V, MailListItem<?>> holder, int position) {
        // The quick-action state is bound first. The item's own binding then runs on top of it.
        super.onBindViewHolder(holder, position);
        MailListItem<?> item = getItem(position);
        holder.bind(item, position);
        // Selection mode lasts while at least one id is selected, so every row switches together.
        holder.setSelectionMode(isInSelectionMode());
        // This is the same header test as getItemViewType, so a holder created for the header type
        // is always bound by the header view type.
        ItemViewType<ItemViewHolder, V, MailListItem<?>> type = sharedViewDependencies.isHeader(item)
                ? getHeaderViewType(position) : getViewTypeForItem(position);
        type.bindView(holder, holder.getViews(), item);
    }

    @Override
    public ActionsAdapter createLeftActions(int position, QuickActionsRecycler recycler) {
        return createActionsAdapter(position, recycler);
    }

    @Override
    public ActionsAdapter createRightActions(int position, QuickActionsRecycler recycler) {
        return createSwipeActionsAdapter(position, recycler);
    }

    @Override
    public Object getItemKey(int position) {
        // The key is the stable item id, not the position, so it follows an item when rows shift.
        return getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MailListItem<?> getItem(int position) {
        // Positions outside 0 to getItemCount() - 1 throw IndexOutOfBoundsException.
        return items.get(position);
    }

    public MailListItem<?> getListItem(int position) {
        return getItem(position);
    }

    public Identifier<?> getIdentifier(int position) {
        return getItem(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<? extends MailListItem<?>> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<MailListItem<?>> getItems() {
        // A read-only view of the live list: it reflects later setItems and appendItems calls, and
        // callers cannot modify it.
        return Collections.unmodifiableList(items);
    }

    public List<? extends MailListItem<?>> getDisplayedItems() {
        return getItems();
    }

    /** The mails the rows stand for: a thread's row for its mails of the folder. */
    public int getLoadedCount() {
        // For example, a thread row with 3 messages and two single mails give 3 + 1 + 1 = 5.
        int count = 0;
        for (MailListItem<?> item : items) {
            count += item instanceof MailThreadRepresentation ? ((MailThreadRepresentation) item).getMessagesCount() : 1;
        }
        return count;
    }

    public <T> T getItemById(Class<T> clazz, String id) {
        for (MailListItem<?> item : items) {
            // Ids are compared by their string form, as the selection keys are. The first match in
            // list order wins, and null comes back when none matches.
            if (clazz.isInstance(item) && String.valueOf(item.getId()).equals(id)) {
                return clazz.cast(item);
            }
        }
        return null;
    }

    public <T> List<T> findItemsByIds(Class<T> clazz, Collection<String> ids) {
        List<T> found = new ArrayList<>();
        for (MailListItem<?> item : items) {
            // Results follow list order, not the order of ids. Lookup cost depends on the
            // collection passed, e.g. a HashSet is fast.
            if (clazz.isInstance(item) && ids.contains(String.valueOf(item.getId()))) {
                found.add(clazz.cast(item));
            }
        }
        return found;
    }

    public void setHeaderInfo(HeaderInfo headerInfo) {
        // Null removes the header row.
        headerMatcher = headerInfo == null ? null : createMatcher(headerInfo);
        // Every row is rebound, because both the former and the new header row change type. With
        // no items the range is empty and nothing is redrawn.
        notifyItemRangeChanged(0, getItemCount());
    }

    public OnMailItemSelectedListener getOnMailItemSelectedListener() {
        return listener;
    }

    public Selection getSelection() {
        return selection;
    }

    public SelectionPolicy getSelectionPolicy() {
        return selectionPolicy;
    }

    public SelectionPolicy getSelectionChecker() {
        return selectionPolicy;
    }

    public int getSelectedCount() {
        return selection.getSelectedCount();
    }

    public int getSelectedItemCount() {
        return selection.getSelectedCount();
    }

    public boolean hasSelection() {
        return selection.getSelectedCount() > 0;
    }

    public boolean isInSelectionMode() {
        return hasSelection();
    }

    public List<String> getSelectedIds() {
        // A copy in selection order; changing it does not change the selection.
        return new ArrayList<>(selection.selected.keySet());
    }

    /** Selects an item the policy allows, or deselects it, through the subclass. */
    public void selectItem(MailListItem<?> item, boolean selected, boolean notify,
                           OnMailItemSelectedListener.SelectionChangedReason reason) {
        // A deselection always goes through; a selection goes through only when canBeSelected
        // allows it. Otherwise the call does nothing.
        if (!selected || canBeSelected(item)) {
            setItemSelected(item, selected, notify, reason);
        }
    }

    /**
     * Changes the selection of one item; notify redraws the list, notifyListener tells the listener
     * of the counts before and after.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void applyItemSelection(MailListItem<?> item, boolean selected, boolean notify, boolean notifyListener,
                                   OnMailItemSelectedListener.SelectionChangedReason reason) {
        // The count is taken before the change so the listener receives both numbers. For example,
        // selecting a third item reports 2 then 3. Re-selecting a selected id reports the same
        // number twice.
        int old = selection.getSelectedCount();
        String id = String.valueOf(item.getId());
        if (selected) {
            selection.selected.put(id, item);
        } else {
            selection.selected.remove(id);
            // Deselecting an id that was not selected leaves the map alone but still resets the
            // whole-folder flag.
            allMailsSelected = false;
        }
        // Callers selecting many items one by one can pass false and redraw once at the end.
        if (notify) {
            notifyDataSetChanged();
        }
        if (notifyListener && listener != null) {
            listener.onSelectionChanged(old, selection.getSelectedCount(), reason, true);
        }
    }

    public void updateItemSelection(MailListItem<?> item, boolean selected, boolean notify, boolean notifyListener,
                                    OnMailItemSelectedListener.SelectionChangedReason reason) {
        applyItemSelection(item, selected, notify, notifyListener, reason);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectAll() {
        // Only loaded items the policy allows are added. Ids selected earlier stay selected, and
        // unlike clearSelection the listener is not told.
        for (MailListItem<?> item : items) {
            if (canBeSelected(item)) {
                selection.selected.put(String.valueOf(item.getId()), item);
            }
        }
        // The flag is set even when no item could be selected.
        selectAllChecked = true;
        notifyDataSetChanged();
    }

    public void unselectAll() {
        clearSelection();
    }

    public boolean isAllSelected() {
        for (MailListItem<?> item : items) {
            // Items that cannot be selected are ignored. A list whose items are all unselectable
            // therefore counts as all selected, while an empty list never does.
            if (canBeSelected(item) && !selection.isSelected(String.valueOf(item.getId()))) {
                return false;
            }
        }
        return !items.isEmpty();
    }

    /** Drops the whole selection and tells the listener of the counts before and after. */
    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        int old = selection.getSelectedCount();
        selection.selected.clear();
        selectAllChecked = false;
        allMailsSelected = false;
        notifyDataSetChanged();
        // The listener is called even when nothing was selected; it then receives 0 and 0.
        if (listener != null) {
            listener.onSelectionChanged(old, 0, OnMailItemSelectedListener.SelectionChangedReason.SELECTION_CLEARED, true);
        }
    }

    public boolean isSelectAllChecked() {
        return selectAllChecked;
    }

    public void setSelectAllChecked(boolean selectAllChecked) {
        this.selectAllChecked = selectAllChecked;
    }

    /** Whether the whole folder is selected, its mails not loaded yet too. */
    public boolean isAllMailsSelected() {
        return allMailsSelected;
    }

    public void setAllMailsSelected(boolean allMailsSelected) {
        this.allMailsSelected = allMailsSelected;
    }

    public StateList getSelectedState() {
        // A copy of the ids in selection order, ready to be saved.
        StateList state = new StateList();
        state.addAll(selection.selected.keySet());
        return state;
    }

    /** Selects the saved ids among the loaded items; true once every saved id was found. */
    public boolean restoreSelectedState(StateList state) {
        if (state == null) {
            // Null means there was nothing to restore, which counts as fully restored.
            return true;
        }
        int found = 0;
        for (MailListItem<?> item : items) {
            String id = String.valueOf(item.getId());
            if (state.contains(id)) {
                selection.selected.put(id, item);
                found++;
            }
        }
        // For example, saved ids a, b and c with only a and c loaded: both are selected, 2 of 3
        // are found, and the result is false, so the caller can try again after more items load.
        // The policy is not asked, and the list is neither redrawn nor is the listener told.
        return found == state.size();
    }

    /** Selects all loaded items and the saved ones among them; true as soon as items are loaded. */
    public boolean restoreSelectAllState(StateList state) {
        if (items.isEmpty()) {
            // False while nothing is loaded, so the caller can repeat the call once items arrive.
            return false;
        }
        selectAll();
        return true;
    }

    public boolean isQuickActionsOpened(QaHolder qaHolder) {
        // The answer is whether any row's actions are open.
        return hasOpenState();
    }

    /** A tap on a row closes the quick actions open on another. */
    public void onItemInteraction() {
        closeOpenItem();
    }

    /** Keeps the rows' taps from opening anything while the item a tap opens is opening. */
    public void disableClicks() {
        // For example, a tap at uptime 5000 ms blocks taps until 6000 ms. The uptime clock does
        // not jump when the wall clock is changed.
        clicksDisabledUntil = SystemClock.uptimeMillis() + CLICKS_DISABLED_MILLIS;
    }

    @Override
    public boolean areClicksEnabled() {
        // Taps are allowed again from the exact deadline on.
        return SystemClock.uptimeMillis() >= clicksDisabledUntil;
    }

    /** The views of the rows' actions come from and go back to the list's recycler. */
    public QuickActionsRecycler getActionClickListener() {
        return getRecycler();
    }

    public MailsActionsFactory getMailsActionsFactory() {
        return actionsFactory;
    }

    public void setActionsFactory(MailsActionsFactory actionsFactory) {
        this.actionsFactory = actionsFactory;
    }

    public void setItemsListView(ItemsListView itemsListView) {
        this.itemsListView = itemsListView;
    }

    /** The folder the items come from changed (its name or counters): the screen's title follows. */
    public void onFolderChanged(MailBoxFolder folder) {
        // The change is ignored until setItemsListView has been called.
        if (itemsListView != null) {
            itemsListView.updateFolderTitle(folder);
        }
    }

    public MailMessageDependencies getMailMessageDependencies() {
        return mailMessageDependencies;
    }

    public SharedViewDependencies getSharedViewDependencies() {
        return sharedViewDependencies;
    }

    public CommonViewDependencies getCommonViewDependencies() {
        return commonViewDependencies;
    }

    /** What the view types of a thread's rows are made with. */
    public MailMessageDependencies getViewTypeParams() {
        return mailMessageDependencies;
    }

    /** Adds after the shown items those of newItems that are not shown yet (a later page of results). */
    public void appendItems(List<? extends MailListItem<?>> newItems) {
        // Duplicates are found with getId()'s own equals and hashCode, not its string form as in
        // the selection.
        Set<Object> shown = new HashSet<>();
        for (MailListItem<?> item : items) {
            shown.add(item.getId());
        }
        int start = items.size();
        for (MailListItem<?> item : newItems) {
            // add returns false for ids already present, so repeats inside newItems are dropped
            // too. For example, shown ids 1 and 2 with new ids 2, 3, 3 append one 3 at position 2.
            if (shown.add(item.getId())) {
                items.add(item);
            }
        }
        // Only the appended range is announced; when nothing is new it is empty.
        notifyItemRangeInserted(start, items.size() - start);
    }
}
