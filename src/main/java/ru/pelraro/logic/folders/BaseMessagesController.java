/*
 * Ties a RecyclerView list to a load use case and the mail database. initialize sets the adapter,
 * registers a mail content observer and calls load; subclasses implement load, reload and
 * readItems, and hand a use case to start. The use case reports new counts and errors back through
 * the HeaderEventListener methods, which end a refresh spinner and reread the items. Every read
 * ends in onItemsLoaded, which fills the adapter and then informs the callback. destroy must
 * follow initialize: it releases the use case, drops the observer and detaches the adapter.
 */
package ru.pelraro.logic.folders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.PositionInfoFactory;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersCompositeAdapterWrapper;
import ru.pelraro.ui.fragments.mailbox.EditModeController;

/**
 * Runs one mail list: puts the mails adapter (inside the composite adapter that carries the list's
 * events and places the folder's banners among the mails) into the RecyclerView, has the container's items loaded and shown, opens a chosen item.
 */
public abstract class BaseMessagesController<T> implements DataManager.HeaderEventListener {

    /**
     * Lets the owning screen follow the list: only onItemsLoaded must be implemented, while the
     * refresh-start and counter hooks default to doing nothing.
     */
    public interface OnRefreshControllerCallback {
        default void onRefreshStarted() {
        }

        void onItemsLoaded(@NonNull List<? extends MailListItem<?>> items);

        default void onCounterUpdated(long count) {
        }
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final BaseMailMessagesAdapter<?> adapter;
    /**
     * The adapter actually set on the RecyclerView, wrapping adapter; items are still set and read
     * through the inner adapter.
     */
    private final AbstractCompositeAdapter<AdapterEventsService> eventsHolder;
    private final EditModeController editModeController;
    private final OnRefreshControllerCallback callback;
    private final T container;
    private int topOffset;
    /**
     * The running use case, or null before start and after release; loadMore does nothing while it
     * is null.
     */
    private LoadItemsUseCase<?> useCase;
    /** A refresh is running: the end of its load stops its spinner. */
    private boolean refreshing;
    /** A next page is on its way: the list asks for one at a time. */
    private boolean loadingMore;
    /** An edit of the mails (a move, a removal, a mark) shows in the list at once. */
    private final ContentObserver mailsObserver = new ContentObserver(MailUriMapper.CONTENT_TYPE + "mail_message") {
        @Override
        public void onChanged() {
            // Rereads from the database only, so a local change shows without starting another
            // load.
            readItems();
        }
    };

    protected BaseMessagesController(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                     BaseMailMessagesAdapter<?> adapter, EditModeController editModeController,
                                     OnRefreshControllerCallback callback, T container) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.editModeController = editModeController;
        this.callback = callback;
        this.container = container;
        // Built once here, so the same composite and its event service serve the controller for
        // its whole life; subclasses reach it through getEventsHolder.
        this.eventsHolder = new BannersCompositeAdapterWrapper(adapter, new StrategyPositionConverter.DefaultCustomIdDecorator(adapter),
                new BannersAdapterWrapper(context, new AdConfiguration()), new PositionInfoFactory());
    }

    /** Starts loading the container's items; each load ends in {@link #onItemsLoaded}. */
    protected abstract void load();

    /** Loads the container's items again from their source. */
    protected abstract void reload();

    /** Shows the items the device holds now. */
    protected abstract void readItems();

    /** Follows the use case's loads (each new count or error shows the items the device holds then) until release. */
    protected void start(LoadItemsUseCase<?> useCase) {
        this.useCase = useCase;
        // Each call the use case delivers is applied to this controller, so its count and error
        // results arrive in onNewCountLoaded and onError.
        useCase.start(call -> call.call(this));
    }

    protected void release() {
        // A second call finds null and does nothing; subclasses call this before each reload so
        // that at most one use case reports at a time.
        if (useCase != null) {
            useCase.release();
            useCase = null;
        }
    }

    @Override
    public void onNewCountLoaded(long newEventsCount) {
        // Ends a running refresh and passes the count on, then rereads the database, which the
        // load has just filled.
        onCounterUpdated(newEventsCount);
        readItems();
    }

    @Override
    public void onError(HeaderEventError errorCode, boolean isTokenCleared) {
        // A failed load still ends the refresh and shows whatever the database holds, so the list
        // does not stay spinning.
        stopRefreshing();
        readItems();
    }

    public void initialize() {
        // The adapter is attached before the observer and the first load, so any result that
        // arrives finds the list in place.
        recyclerView.setAdapter(eventsHolder);
        CommonDataManager.getInstance(context).registerObserver(mailsObserver);
        load();
    }

    public void destroy() {
        release();
        CommonDataManager.getInstance(context).unregisterObserver(mailsObserver);
        // A null adapter marks the list as gone: the asynchronous reads in
        // ThreadMessagesController check for it and drop late results.
        recyclerView.setAdapter(null);
    }

    public void onStart() {
    }

    public void onResume() {
        // Rereads the database on every resume, picking up changes made while the screen was away;
        // it starts no load.
        readItems();
    }

    public void refresh() {
        // Set before reload, so the first count or error of the new load ends the spinner through
        // stopRefreshing.
        refreshing = true;
        callback.onRefreshStarted();
        reload();
    }

    /** Loads the page of the container's items that follows the mails the list holds. */
    public void loadMore() {
        // The flag keeps one page request in flight: a second call during it does nothing, and no
        // request is made once the use case is released.
        if (useCase != null && !loadingMore) {
            loadingMore = true;
            // the page only shows its mails (a running pull keeps its spinner); a refused access never calls back
            if (!useCase.loadPage(adapter.getLoadedCount(), call -> {
                loadingMore = false;
                readItems();
            })) {
                // A false return means no request was made and no callback will come, so the flag
                // is cleared here; otherwise loadMore would stay blocked.
                loadingMore = false;
            }
        }
    }

    protected void onItemsLoaded(List<? extends MailListItem<?>> items) {
        // The adapter is filled first, so the callback sees the list already holding the items.
        adapter.setItems(items);
        callback.onItemsLoaded(items);
    }

    protected void onCounterUpdated(long count) {
        stopRefreshing();
        callback.onCounterUpdated(count);
    }

    /** Ends the spinner of a running refresh; a pull whose refresh has not begun keeps its own. */
    private void stopRefreshing() {
        if (refreshing) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** The height of the list's header: what the controller shows over the list stays below it. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    /** No pull to refresh while mails are selected. */
    public void onSelectionCountChanged(int count) {
        swipeRefreshLayout.setEnabled(count == 0);
    }

    /**
     * Resolves a single mail or a thread row to a header and opens it; any other item type matches
     * neither branch, and the action is not called.
     */
    public void openItem(MailListItem<?> item, int position, OpenItemAction action) {
        if (item instanceof MailMessage) {
            MailMessage mail = (MailMessage) item;
            action.open(HeaderInfoBuilder.fromMail(mail));
        } else if (item instanceof MailThreadRepresentation) {
            MailThreadRepresentation thread = (MailThreadRepresentation) item;
            // A thread opens as its last message, in the thread's account and folder, with the
            // thread id and message count attached through withThread.
            action.open(new HeaderInfo(thread.getLastMessageId(), thread.getMailThread().getAccountName(), thread.getFolderId(),
                    thread.getFrom(), thread.getSubject(), null).withThread(thread.getMailThreadId(), thread.getMessagesCount()));
        }
    }

    public String getKey() {
        // The key is the subclass name plus the container's string form: a
        // ThreadMessagesController on folder 5 gives ThreadMessagesController:5.
        return getClass().getSimpleName() + ":" + container;
    }

    public Context getContext() {
        return context;
    }

    public T getContainer() {
        return container;
    }

    public BaseMailMessagesAdapter<?> getAdapter() {
        return adapter;
    }

    public AbstractCompositeAdapter<AdapterEventsService> getEventsHolder() {
        return eventsHolder;
    }

    public EditModeController getEditModeController() {
        return editModeController;
    }
}
