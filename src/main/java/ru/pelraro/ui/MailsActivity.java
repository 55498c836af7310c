/*
 * onCreate builds the screen in order: the toolbar, its animator and manager, the access event
 * that picks the account, the side options list, and on a fresh start only the MailsFragment
 * tagged "mails". Folder choices from the options list go through switchToFolder, which swaps in a
 * new MailsFragment. The activity also answers the list's callbacks: toolbar animator and manager
 * lookups, up navigation, opening mails, and routing snack bars. The folder loading started in
 * setUpOptions is released in onDestroy.
 */
package ru.pelraro.ui;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.my.mail.R;

import java.util.Arrays;

import kotlin.Unit;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;

import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.fragments.adapter.BonusOptionSection;
import ru.pelraro.ui.fragments.adapter.FolderOptionSection;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.ui.fragments.adapter.QuotaOptionSection;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;

/**
 * The main mail screen: a toolbar over the mail list of the current folder. A mail chosen in the
 * list opens in the read screen; the list's snack bars (undo) show in the list.
 */
public class MailsActivity extends AccessActivity implements ToolbarConfigurationResolver, ToolbarAnimatorFactory,
        ToolbarManagerResolver, MailsFragmentListener, EditModeListener, SetTagInterface, SnackbarUpdater {

    /**
     * getMailsFragment finds the list by this tag, so both the add and the replace must use it, or
     * the lookup returns null.
     */
    private static final String TAG_MAILS = "mails";

    private Toolbar toolbar;
    private ToolBarAnimatorImpl toolBarAnimator;
    private ThemeToolbarConfiguration toolbarConfiguration;
    private ToolbarManager toolbarManager;
    private LoadFoldersUseCase foldersUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mails_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolBarAnimator = new ToolBarAnimatorImpl(toolbar);
        // getThemeToolbarConfiguration is lazy, so this call builds the configuration if nothing
        // asked for it earlier.
        toolbarManager = new ToolbarManagerFactory().create(this, getThemeToolbarConfiguration(), toolbar);
        toolbarManager.refresh();
        // the folder or push intent that opened the screen picks the list's account and folder
        addAccessEvent(new ChangeAccountAccessEvent(getAccessEventOwner()));
        setUpOptions();
        // On recreation the fragment manager restores the list itself; adding it again would stack
        // a second MailsFragment under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mails_container, new MailsFragment(), TAG_MAILS)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the loadFolders call in setUpOptions, which onCreate makes before returning,
        // so the field is set by now.
        foldersUseCase.release();
        super.onDestroy();
    }

    /** The list shows the folder from now on: a new list is made for it. */
    @Override
    protected void switchToFolder(String accountName, long folderId) throws AccessibilityException {
        // The superclass call comes first: if it throws AccessibilityException, nothing is
        // replaced. The replace happens only when a list already exists, so an early call does not
        // create one.
        super.switchToFolder(accountName, folderId);
        if (getMailsFragment() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mails_container, new MailsFragment(), TAG_MAILS)
                    .commit();
        }
    }

    /**
     * The options list beside the mails: the account's folders, the cloud quota, once the server
     * gave it, and the offline bonuses.
     */
    private void setUpOptions() {
        // Sections are shown in this order: folders, quota, bonuses. The quota section's click
        // handler returns Unit and does nothing.
        CommonDataManager dataManager = CommonDataManager.getInstance(this);
        FolderOptionSection folders = new FolderOptionSection(this, this::onFolderSelected);
        QuotaOptionSection quota = new QuotaOptionSection(this,
                new OptionsAdapter.OptionItemInfo(getString(R.string.contactlistmenu_quota)), false, info -> Unit.INSTANCE);
        OptionsAdapter options = new OptionsAdapter(Arrays.asList(folders, quota, new BonusOptionSection(this)));
        ((ListView) findViewById(R.id.options_list)).setAdapter(options);
        // Kept in a field so onDestroy can release it; access errors go to the activity's
        // accessibility error delegate.
        foldersUseCase = dataManager.getFoldersManager().loadFolders(new AccessCallBackHolder(getAccessibilityErrorDelegate(), null), true, null);
        // Each delivered result replaces the section's folders and redraws the whole adapter, so
        // repeated deliveries only refresh the list.
        foldersUseCase.start(call -> call.call(loaded -> {
            folders.setFolders(loaded);
            options.notifyDataSetChanged();
        }));
        // Quota loading runs independently of the folders, and each result is followed by a full
        // adapter refresh, so they may arrive in either order.
        dataManager.loadCloudInfo(dataManager.getMailboxContext(), new DataManager.CloudInfoListener() {
            @Override
            public void onCloudInfoLoaded(UserMailCloudInfo cloudInfo) {
                quota.setCloudInfo(cloudInfo);
                options.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // no quota: the section stays hidden
            }
        }, new AccessCallBackHolder(getAccessibilityErrorDelegate(), null));
    }

    private void onFolderSelected(MailBoxFolder folder) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        try {
            // The login comes from the current mailbox profile, so a folder is always switched
            // within the account shown now.
            switchToFolder(CommonDataManager.getInstance(this).getMailboxContext().getProfile().getLogin(), folder.getId());
        } catch (AccessibilityException e) {
            // the account is gone: the list stays
        }
    }

    /**
     * Returns null until the fragment manager holds a fragment under this tag.
     */
    private MailsFragment getMailsFragment() {
        return (MailsFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAILS);
    }

    @Override
    public ThemeToolbarConfiguration getThemeToolbarConfiguration() {
        // Built on first request and reused afterwards, whether the first caller is onCreate or
        // the list.
        if (toolbarConfiguration == null) {
            toolbarConfiguration = new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).create();
        }
        return toolbarConfiguration;
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    @Override
    public ToolBarAnimator getToolBarAnimator() {
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        // The same animator serves as the scroll delegate, so the list's scrolling drives the
        // toolbar it shows and hides.
        return toolBarAnimator;
    }

    /** Up from an open thread goes back to the folder's list; over the list, it opens the folders. */
    @Override
    public void navigateUp() {
        // Only the back stack count decides: with nothing pushed, up always opens the drawer at
        // the start edge.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void openMessage(MailViewFragment.GetMessageEvent event) {
        // Each opened mail gets a new, empty HeaderInfoState, handed to openMessageFromEvent
        // together with the event.
        openMessageFromEvent(event, new HeaderInfoState());
    }

    @Override
    public void closeSearch() {
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        // Entering and leaving edit mode both bring the toolbar back; the flag is not read.
        toolBarAnimator.show(true, true);
    }

    @Override
    public void setTag(String tag) {
        // Stored as the toolbar view's tag, replacing any tag it held before.
        toolbar.setTag(tag);
    }

    @Override
    public boolean showSnackbar(SnackbarParams snackbarParams) {
        // When the list is not added, the snack bar goes to whatever fragment occupies the
        // container and counts as shown; otherwise the list decides, and its answer is returned.
        if (!getMailsFragment().isAdded()) {
            // an open thread's list stands in the list's place: the snack bar shows over it
            SnackbarWrapper.from(getSupportFragmentManager().findFragmentById(R.id.mails_container)).show(snackbarParams);
            return true;
        }
        return getMailsFragment().onSnackbarShown(snackbarParams);
    }

    @Override
    public void updateSnackbar(SnackbarParams snackbarParams) {
        // Forwarded to the list fragment found by its tag.
        getMailsFragment().onSnackbarAdded(snackbarParams);
    }

    @Override
    public void onSnackbarStateChanged(SnackbarParams oldState, SnackbarParams newState) {
        getMailsFragment().onSnackbarChanged(oldState, newState);
    }
}
