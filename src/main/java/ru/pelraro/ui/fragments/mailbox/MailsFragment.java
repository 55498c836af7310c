/*
 * Sets up the folder mail list screen. On view creation it adds pull-to-refresh. createController
 * wires a CommonMailListAdapter to a ThreadMessagesController for the current account's login and
 * folder id, with edit mode, banner actions and accessibility error handling. A folder change
 * updates the action bar title, the selection title shows only the selected count, and ads are
 * placed by folder id.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.ThreadMessagesController;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;

/**
 * The main screen's list: the mails of the current folder of the current account, with the
 * folder's banners among them.
 */
public class MailsFragment extends BaseAdvertisingWithSnackBarFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefresh();
    }

    @Override
    protected void onFolderChanged(@Nullable MailBoxFolder folder) {
        // The title comes from getFolderName rather than from the passed folder, which may be
        // null.
        setActionBarTitle(getFolderName());
    }

    @Override
    protected BaseMessagesController<?> createController(@Nullable Bundle state) {
        // The folder's list merges no meta threads (ThreadMessagesController), so none of their
        // actions comes.
        CommonMailListAdapter adapter = new CommonMailListAdapter(requireActivity(), getAccessibilityErrorDelegate(), this,
                new MetaThreadActionListener() {
                    @Override
                    public void onMarkRead(MetaThread metaThread) {
                    }

                    @Override
                    public void onRemove(MetaThread metaThread) {
                    }
                }, getPresenterFactory(), getPaymentPlatesFactory());
        // The fragment itself is the selection listener and the items list view, so selection and
        // list callbacks come back to this screen.
        adapter.setOnMailListItemSelectionListener(this);
        adapter.setActionsFactory(getActionsFactory());
        adapter.setItemsListView(this);
        // The edit mode controller shares the adapter and gets the folder id as read at the moment
        // the controller is built.
        ThreadMessagesController controller = new ThreadMessagesController(requireActivity(), getRecyclerView(),
                getSwipeRefreshLayout(), adapter, new EditModeController(adapter, getFolderId()), new AbstractControllerCallback() {
                }, new AccessCallBackHolder(getAccessibilityErrorDelegate(), null),
                getDataManager().getMailboxContext().getProfile().getLogin(), getFolderId());
        // Banner actions are hooked only after the controller exists, through its events holder's
        // adapter service.
        controller.getEventsHolder().getAdapterService().setupBannerActions(new BannersActionsListener());
        return controller;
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
        // The host activity must implement ToolbarManagerResolver; any other host throws
        // ClassCastException here.
        return ((ToolbarManagerResolver) requireActivity()).getToolbarManager();
    }

    @Override
    public String formatTitle(int all, int selected) {
        // Only the selected count goes into the string: with 3 of 40 mails selected, the title is
        // R.string.selected formatted with 3.
        return getString(R.string.selected, selected);
    }

    @Override
    protected AdLocation getAdLocation() {
        return AdLocation.forFolder(getFolderId());
    }
}
