/*
 * Shows a thread's mails in the regular mail list layout. The thread header passed to newInstance
 * is stored in the arguments and read back on every use, so it survives recreation. It supplies
 * the title, the thread id, the folder and the account. createController connects a
 * ThreadMessagesAdapter, with smart replies and quick actions, to a ThreadMessagesController over
 * the base fragment's list and refresh views, with edit mode bound to the thread's folder.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.ThreadMessagesController;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.CommonViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.ThreadMessagesAdapter;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.quickactions.QuickActionInfoFactory;

/**
 * The mails of a thread opened from a mail list, shown in the list's place; a mail chosen here
 * opens as one from the list does.
 */
public class ThreadMessagesFragment extends MailsAbstractFragment implements FastReplyResolver {

    private static final String EXTRA_THREAD_HEADER = "extra_thread_header";

    /**
     * The header must carry a thread id, folder id, account name and subject, all of which are
     * read later.
     */
    public static ThreadMessagesFragment newInstance(HeaderInfo threadHeader) {
        ThreadMessagesFragment fragment = new ThreadMessagesFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_THREAD_HEADER, threadHeader);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments each time instead of being cached in a field.
     */
    private HeaderInfo getThreadHeader() {
        return requireArguments().getParcelable(EXTRA_THREAD_HEADER);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is set up only after the base class has built the view.
        setupRefresh();
    }

    @Override
    protected void onFolderChanged(@Nullable MailBoxFolder folder) {
        // The folder passed in is ignored: the title is always the thread's subject.
        setActionBarTitle(getThreadHeader().getSubject());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BaseMessagesController<?> createController(@Nullable Bundle state) {
        HeaderInfo header = getThreadHeader();
        // The adapter and the controller share this one ThreadModel and one access callback
        // holder, so both work on the same thread and report access errors through the same
        // delegate.
        ThreadModel thread = new ThreadModel(header.getThreadId());
        AccessCallBackHolder accessHolder = new AccessCallBackHolder(getAccessibilityErrorDelegate(), null);
        ThreadMessagesAdapter adapter = new ThreadMessagesAdapter(requireActivity(), this, accessHolder,
                new SmartReplyActionDelegate<>(this, header), thread, this, getPresenterFactory(), getPaymentPlatesFactory(),
                new QuickActionInfoFactory(requireContext()).create());
        // This fragment receives the item clicks; the cast throws if its class chain does not
        // implement ItemClickListener.
        adapter.setItemClickListener((ItemClickListener) this);
        adapter.setItemsListView(this);
        adapter.setActionsFactory(getActionsFactory());
        adapter.initViewTypeFactories(new CommonViewTypeFactoryCreator());
        // The items callback passed here does nothing.
        return new ThreadMessagesController(requireActivity(), getRecyclerView(), getSwipeRefreshLayout(), adapter,
                new EditModeController(adapter, header.getFolderId()), items -> {
                }, accessHolder, header.getAccountName(), header.getFolderId(), thread);
    }

    /** Only a folder's list pages. */
    @Override
    public boolean hasUnloadedMessages() {
        // Always false, so the list never asks to load more.
        return false;
    }

    @Override
    protected boolean supportsEditMode() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mails_fragment;
    }

    @Override
    protected ToolbarManager getToolbarManager() {
        // The activity must implement ToolbarManagerResolver; the toolbar manager comes from it,
        // not from this fragment.
        return ((ToolbarManagerResolver) requireActivity()).getToolbarManager();
    }

    @Override
    public String formatTitle(int all, int selected) {
        // E.g. 3 of 10 selected: the title shows only the 3, and the total is not used.
        return getString(R.string.selected, selected);
    }
}
