/*
 * Specializes the list controller to a search. The container is the MailboxSearch; load and reload
 * drive the data manager's search use case, and readItems queries the local database with
 * SelectFoundMailsCmd, built from the same search. A search with neither typed text nor filters
 * loads nothing and shows an empty list. Each read is checked against the current search by
 * reference, so reads started for a replaced search are dropped. onItemsLoaded resets the adapter
 * only when the new result does not extend what is shown, leaving appends to the fragment.
 */
package ru.pelraro.logic.folders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import com.my.mail.R;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SearchLocalCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.EditModeMailsSearchController;
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics;
import ru.pelraro.ui.fragments.mailbox.QuerySource;
import ru.pelraro.ui.fragments.mailbox.SearchAnalyticsHandler;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.utils.Locator;

/**
 * The search results: a search loads the server's results through the data manager's search use
 * case into the database, and the list shows the account's mails there that match it, newest
 * first. Each typed search is kept among the account's recent searches; no result says so.
 */
public class SearchMessagesController extends BaseMessagesController<MailboxSearch> {

    /**
     * Built here with the fragment's accessibility error delegate; reload wraps it for each new
     * search use case.
     */
    private final AccessCallBackHolder accessHolder;
    private final EditModeMailsSearchController editModeProvider;
    /**
     * The nothing-found view, placed in the swipe layout's parent; readItems toggles it after each
     * read, and an empty query hides it.
     */
    private final EmptyStateDelegateFactory.EmptyStateDelegate emptyState;
    private final SearchAnalyticsHandler analyticsHandler;
    /**
     * Kept here as well because onItemsLoaded can skip the base class and inform the callback
     * alone.
     */
    private final OnRefreshControllerCallback callback;
    /**
     * The current search, replaced by search() and compared by reference in readItems to drop
     * results read for an older one.
     */
    private MailboxSearch search;

    public SearchMessagesController(FragmentActivity activity, OnRefreshControllerCallback callback,
                                    SwipeRefreshLayout swipeRefresh, AbstractAccessFragmentCore fragment,
                                    OnMailItemSelectedListener selectedListener,
                                    CommonMailListAdapter.OnMailListItemSelectionListener selectionListener,
                                    EditModeMailsSearchController editModeProvider, MailBoxFolder folder,
                                    MailboxSearch search, AdapterEventsService.QuickActionsListener quickActionsListener,
                                    PaymentPlatesPresenterFactory platesFactory, EmptyStateDelegateFactory emptyStateFactory,
                                    ViewTypeFactoryCreator viewTypeFactoryCreator, MailsListAnalytics analytics,
                                    SearchAnalyticsHandler analyticsHandler) {
        // The constructor chain creates the MetaThreadListener and then the adapter as arguments,
        // since nothing can run before super. This constructor ends with the wiring that needs the
        // built adapter and events holder.
        this(activity, callback, swipeRefresh, fragment, editModeProvider, folder, search, emptyStateFactory,
                analyticsHandler, new MetaThreadListener(), platesFactory, viewTypeFactoryCreator, analytics, selectedListener);
        ((CommonMailListAdapter) getAdapter()).setOnMailListItemSelectionListener(selectionListener);
        // Quick actions are heard on the events holder's service, which wraps the adapter.
        getEventsHolder().getAdapterService().addListener(quickActionsListener);
    }

    private SearchMessagesController(FragmentActivity activity, OnRefreshControllerCallback callback,
                                     SwipeRefreshLayout swipeRefresh, AbstractAccessFragmentCore fragment,
                                     EditModeMailsSearchController editModeProvider, MailBoxFolder folder,
                                     MailboxSearch search, EmptyStateDelegateFactory emptyStateFactory,
                                     SearchAnalyticsHandler analyticsHandler, MetaThreadListener metaThreadListener,
                                     PaymentPlatesPresenterFactory platesFactory, ViewTypeFactoryCreator creator,
                                     MailsListAnalytics analytics, OnMailItemSelectedListener selectedListener) {
        this(activity, callback, swipeRefresh, fragment, editModeProvider, folder, search, emptyStateFactory,
                analyticsHandler, new CommonMailListAdapter(activity, fragment.getAccessibilityErrorDelegate(),
                        selectedListener, metaThreadListener, fragment.getPresenterFactory(), platesFactory, analytics, creator));
    }

    private SearchMessagesController(FragmentActivity activity, OnRefreshControllerCallback callback,
                                     SwipeRefreshLayout swipeRefresh, AbstractAccessFragmentCore fragment,
                                     EditModeMailsSearchController editModeProvider, MailBoxFolder folder,
                                     MailboxSearch search, EmptyStateDelegateFactory emptyStateFactory,
                                     SearchAnalyticsHandler analyticsHandler, CommonMailListAdapter adapter) {
        // The RecyclerView is looked up inside the swipe layout; without a folder, the edit mode
        // controller is created for the inbox id.
        super(activity, swipeRefresh.findViewById(R.id.recycler_view), swipeRefresh, adapter,
                editModeProvider.create(adapter, folder != null ? folder.getId() : MailBoxFolder.FOLDER_ID_INBOX),
                callback, search);
        this.accessHolder = new AccessCallBackHolder(fragment.getAccessibilityErrorDelegate(), null);
        this.editModeProvider = editModeProvider;
        this.search = search;
        this.analyticsHandler = analyticsHandler;
        this.callback = callback;
        this.emptyState = emptyStateFactory.create((ViewGroup) swipeRefresh.getParent(), R.string.search_nothing_found);
    }

    /**
     * The new search is stored before anything reads it, so a read still running for the previous
     * search is dropped when it returns.
     */
    public void search(MailboxSearch search, QuerySource source) {
        this.search = search;
        String text = typedText(search);
        // Only real typed text is remembered, not an empty query or a bare *. The entry records
        // the current login, the normalized text, the search type's name and the current time.
        if (!text.isEmpty() && !"*".equals(text)) {
            CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
            dataManager.saveRecentSearch(new RecentMailboxSearch(dataManager.getMailboxContext().getProfile().getLogin(),
                    text, typeOf(search).toString(), System.currentTimeMillis()));
        }
        // Emptying the adapter first means no mail is shown, so the next onItemsLoaded passes its
        // result to the callback alone instead of resetting the adapter.
        getAdapter().setItems(Collections.emptyList());
        load();
    }

    /**
     * The fragment appends the found mails to the list itself (BaseMailMessagesAdapter.appendItems)
     * and reports the first ones shown; a result that does not begin with the shown mails, in their
     * order (one that lost shown mails, or has new ones among or above them), is set anew.
     */
    @Override
    protected void onItemsLoaded(List<? extends MailListItem<?>> items) {
        // The shown mails must be a prefix of the new result. With [a, b] shown and [a, b, c]
        // loaded, the loop passes and only the callback hears. With [b, c] or [a] loaded, the
        // check fails at i = 0 or i = 1 and the adapter is set to the result. An empty adapter
        // always passes.
        List<? extends MailListItem<?>> shown = getAdapter().getItems();
        for (int i = 0; i < shown.size(); i++) {
            if (i >= items.size() || !items.get(i).getId().equals(shown.get(i).getId())) {
                super.onItemsLoaded(items);
                return;
            }
        }
        callback.onItemsLoaded(items);
    }

    /** Marks every unread mail found as read. */
    public void markAllRead() {
        editModeProvider.markAllRead(getEditModeController());
    }

    @Override
    protected void load() {
        // Nothing to search for: the old use case is stopped, the nothing-found view is hidden and
        // an empty list is delivered, so a cleared query shows a blank list rather than an
        // empty-result message.
        if (typedText(search).isEmpty() && !hasFilters(search)) {
            release();
            emptyState.setEmpty(false);
            onItemsLoaded(Collections.emptyList());
            return;
        }
        // The database is read first so mails found earlier show at once; reload then starts the
        // search, whose count triggers another read.
        readItems();
        reload();
    }

    @Override
    protected void reload() {
        // Stops the previous search's use case so its late results do not reach this controller.
        release();
        CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
        start(dataManager.searchItems(new PersistentHolderAccessor(accessHolder, dataManager), search, true, false));
    }

    @Override
    protected void readItems() {
        Context context = getContext().getApplicationContext();
        String account = CommonDataManager.getInstance(context).getMailboxContext().getProfile().getLogin();
        // Captured before the asynchronous read, so the result can be checked against the search
        // that is current when it arrives.
        final MailboxSearch shown = search;
        new SelectFoundMailsCmd(context, new SelectFoundMailsCmd.Params(account, shown))
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                        // A stale result (the search was replaced meanwhile) or a missing list is
                        // ignored, leaving the list and the empty view as they were.
                        if (shown == search && result != null && result.getList() != null) {
                            onItemsLoaded(result.getList());
                            // The empty view shows exactly when the read found nothing, and only
                            // then does analytics hear of an empty result.
                            emptyState.setEmpty(result.getList().isEmpty());
                            if (result.getList().isEmpty()) {
                                analyticsHandler.onEmptyResults();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Search lists hold no meta threads: the search use case merges none. */
    private static class MetaThreadListener implements MetaThreadActionListener {
        @Override
        public void onMarkRead(MetaThread metaThread) {
        }

        @Override
        public void onRemove(MetaThread metaThread) {
        }
    }

    /**
     * Picks one type in the fixed order from, to, subject, text: a search with both from and
     * subject set counts as FROM.
     */
    private static SearchMailsFragment.SearchType typeOf(MailboxSearch search) {
        if (search.getFrom() != null) {
            return SearchMailsFragment.SearchType.FROM;
        } else if (search.getTo() != null) {
            return SearchMailsFragment.SearchType.TO;
        } else if (search.getSubject() != null) {
            return SearchMailsFragment.SearchType.SUBJECT;
        }
        return SearchMailsFragment.SearchType.TEXT;
    }

    private static String typedText(MailboxSearch search) {
        // The type's search factory pulls the typed string out of the search; it is normalized as
        // the LIKE patterns in SelectFoundMailsCmd are.
        String text = typeOf(search).getSearchFactory().extractSearchString(search);
        return text == null ? "" : SearchLocalCommand.normalizeQuery(text);
    }

    private static boolean hasFilters(MailboxSearch search) {
        // Boolean.TRUE.equals treats null and false alike as not set; any folder, date bound or
        // category counts as a filter.
        return Boolean.TRUE.equals(search.getUnread()) || Boolean.TRUE.equals(search.getFlagged())
                || Boolean.TRUE.equals(search.getWithAttachments()) || search.getMailBoxFolder() != null
                || search.getBeginDate() != null || search.getEndDate() != null || search.getCategory() != null;
    }

    /** The account's mails in the database that match a search, newest first. */
    static class SelectFoundMailsCmd extends DatabaseCommandBase<SelectFoundMailsCmd.Params, MailMessage, Integer> {

        static class Params {
            final String account;
            final MailboxSearch search;

            Params(String account, MailboxSearch search) {
                this.account = account;
                this.search = search;
            }
        }

        SelectFoundMailsCmd(Context context, Params params) {
            super(context, MailMessage.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
            MailboxSearch search = getParams().search;
            // Results come newest first. Each condition is pushed as its own clause and all are
            // combined at the end, with clauses counting how many are pending.
            Where<MailMessage, Integer> where = dao.queryBuilder().orderBy("date", false).where();
            where.eq("account", new SelectArg(SqlType.STRING, getParams().account));
            // Counts the account condition; each later block adds one.
            int clauses = 1;
            String text = search.getSearchText();
            // Free text may match any of four columns: the four LIKE clauses are folded into one
            // OR clause, which counts as one.
            if (text != null && !text.isEmpty() && !"*".equals(text)) {
                for (String column : new String[]{"theme", "snippet", "from_full", "to_full"}) {
                    like(where, column, text);
                }
                where.or(4);
                clauses++;
            }
            // Each set field adds a LIKE on its own column; unlike the free text, these must all
            // match.
            String[][] fields = {{"from_full", search.getFrom()}, {"to_full", search.getTo()}, {"theme", search.getSubject()}};
            for (String[] field : fields) {
                if (field[1] != null) {
                    like(where, field[0], field[1]);
                    clauses++;
                }
            }
            // A flag filters only when TRUE; false and null add nothing, so a false flag does not
            // select mails without that flag.
            Boolean[] flags = {search.getUnread(), search.getFlagged(), search.getWithAttachments()};
            String[] flagColumns = {"is_new", "is_flagged", "has_attach"};
            for (int i = 0; i < flags.length; i++) {
                if (Boolean.TRUE.equals(flags[i])) {
                    where.eq(flagColumns[i], true);
                    clauses++;
                }
            }
            if (search.getMailBoxFolder() != null) {
                where.eq("mFolder", new SelectArg(SqlType.LONG, search.getMailBoxFolder().getId()));
                clauses++;
            }
            if (search.getCategory() != null) {
                where.eq("transaction_category", new SelectArg(search.getCategory()));
                clauses++;
            }
            if (search.getBeginDate() != null) {
                where.ge("date", new SelectArg(SqlType.LONG, search.getBeginDate().getDate().getTime()));
                clauses++;
            }
            if (search.getEndDate() != null) {
                where.le("date", new SelectArg(SqlType.LONG, search.getEndDate().getDate().getTime()));
                clauses++;
            }
            // ORMLite's and(n) joins the last n clauses; with only the account clause there is
            // nothing to join. For example, text plus unread gives the account clause, the OR of
            // four and is_new, so and(3).
            if (clauses > 1) {
                where.and(clauses);
            }
            return new AsyncDbHandler.CommonResponse<>(where.query());
        }

        private static void like(Where<MailMessage, Integer> where, String column, String value) throws SQLException {
            where.like(column, new SelectArg(SqlType.STRING, "%" + SearchLocalCommand.normalizeQuery(value) + "%"));
        }
    }
}
