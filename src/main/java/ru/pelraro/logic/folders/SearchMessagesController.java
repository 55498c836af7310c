package ru.pelraro.logic.folders;

import android.view.ViewGroup;

import java.util.Collections;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.mailbox.EditModeMailsSearchController;
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics;
import ru.pelraro.ui.fragments.mailbox.QuerySource;
import ru.pelraro.ui.fragments.mailbox.SearchAnalyticsHandler;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;

/**
 * The search results list: each search loads through the data manager's search use case (local
 * results first) and is kept among the account's recent searches; an empty result says so.
 */
public class SearchMessagesController extends BaseMessagesController<MailboxSearch> {

    private final EmptyStateDelegateFactory.EmptyStateDelegate emptyState;
    private final SearchAnalyticsHandler analyticsHandler;
    private final EditModeMailsSearchController editModeController;
    private MailboxSearch search;

    public SearchMessagesController(FragmentActivity activity, OnRefreshControllerCallback refreshCallback,
                                    SwipeRefreshLayout swipeRefresh, OnMailItemSelectedListener selectedListener,
                                    ItemClickListener<?> itemClickListener,
                                    CommonMailListAdapter.OnMailListItemSelectionListener selectionListener,
                                    EditModeMailsSearchController editModeController, MailBoxFolder folder,
                                    MailboxSearch search, AdapterEventsService.QuickActionsListener quickActionsListener,
                                    PaymentPlatesPresenterFactory platesFactory, EmptyStateDelegateFactory emptyStateFactory,
                                    ViewTypeFactoryCreator viewTypeFactoryCreator, MailsListAnalytics analytics,
                                    SearchAnalyticsHandler analyticsHandler) {
        super(activity, refreshCallback, swipeRefresh, selectedListener, itemClickListener, selectionListener,
                editModeController, folder, quickActionsListener, platesFactory, viewTypeFactoryCreator, analytics);
        this.search = search;
        this.analyticsHandler = analyticsHandler;
        this.editModeController = editModeController;
        this.emptyState = emptyStateFactory.create((ViewGroup) swipeRefresh.getParent(), R.string.search_nothing_found);
    }

    @Override
    protected LoadItemsUseCase<MailboxSearch> createUseCase(UseCaseAccessor accessor) {
        return getDataManager().searchItems(accessor, search, true, false);
    }

    public void search(MailboxSearch search, QuerySource source) {
        this.search = search;
        String text = typedText(search);
        if (text != null && !text.isEmpty() && !"*".equals(text)) {
            String account = getDataManager().getMailboxContext().getProfile().getLogin();
            getDataManager().saveRecentSearch(new RecentMailboxSearch(account, text, typeOf(search).toString(),
                    System.currentTimeMillis()));
        }
        getAdapter().setItems(Collections.emptyList());
        restart();
    }

    @Override
    protected void onItemsShown(int count) {
        emptyState.setEmpty(count == 0 && typedText(search) != null && !typedText(search).isEmpty());
        if (count == 0) {
            analyticsHandler.onEmptyResults();
        }
    }

    /** Marks every unread mail found as read. */
    public void markAllRead() {
        editModeController.markAllRead();
    }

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
        return typeOf(search).getSearchFactory().extractSearchString(search);
    }
}
