/*
 * Sets up the read screen around super.onCreate: the toolbar views come before that call, and the
 * action bar and toolbar manager after it. On a fresh start, the subclass's read fragment (tag
 * "read_mails") and a ReplyMenuFragment are added to the same container. Most mail-view callbacks
 * drive the toolbar animator or report the opened mail's id. Queries about the current mail go
 * through the read fragment, found by tag, and yield null or false when it is absent.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;

/**
 * The read screen: a toolbar over the pages of mails that the subclass's read fragment holds,
 * starting at the mail of the intent ("extra_mail_header_info"), with the floating reply menu
 * over them. The mail last opened goes back to the caller as the result ("extra_mail_id"). Its snack
 * bars (its pages' and the undo of their operations) show over the pages.
 */
public abstract class ReadActivity extends BaseMailActivity implements ToolbarAnimatorFactory, NavigationIconSetter,
        PromoteMenuHelper.ToolbarActivity, MailViewListener, CurrentMailViewFragmentInterface, ToolbarManagerResolver, SnackbarUpdater {

    private static final String TAG_READ = "read_mails";

    private Toolbar toolbar;
    private ToolBarAnimatorImpl toolBarAnimator;
    private ToolbarManager toolbarManager;

    /**
     * Called only on a fresh start, with the intent's header info, which is null if the extra is
     * missing.
     */
    protected abstract ReadMailsAccessorFragment createReadFragment(HeaderInfo headerInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the pages that super.onCreate restores ask for the toolbar's animator as they attach
        setContentView(R.layout.read_activity);
        toolbar = findViewById(R.id.read_toolbar);
        toolBarAnimator = new ToolBarAnimatorImpl(toolbar);
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // the read screen's own toolbar menu (the mail view adds its actions), not the list's
        toolbarManager = new ToolbarManagerFactory().create(this, new ThemeToolbarConfiguration(R.menu.toolbar_mail_view,
                R.drawable.ic_toolbar_navigation, R.drawable.ic_toolbar_close, R.drawable.ic_toolbar_filter), toolbar);
        // On recreation both fragments come back from saved state, so they are added only once.
        if (savedInstanceState == null) {
            HeaderInfo headerInfo = getIntent().getParcelableExtra("extra_mail_header_info");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.read_container, createReadFragment(headerInfo), TAG_READ)
                    .add(R.id.read_container, new ReplyMenuFragment())
                    .commit();
        }
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    /**
     * Null until the read fragment is attached under its tag; a commit runs asynchronously, so
     * this holds briefly after a fresh onCreate.
     */
    private ReadMailsAccessorFragment getReadFragment() {
        return (ReadMailsAccessorFragment) getSupportFragmentManager().findFragmentByTag(TAG_READ);
    }

    @Override
    public MailViewFragment getCurrentMailViewFragment() {
        ReadMailsAccessorFragment fragment = getReadFragment();
        return fragment != null ? fragment.getCurrentFragment() : null;
    }

    @Override
    public boolean isCurrentMessage(String mailId) {
        ReadMailsAccessorFragment fragment = getReadFragment();
        // mailId must be non-null because equals is called on it; a null current id just gives
        // false.
        return fragment != null && mailId.equals(fragment.getCurrentMessageId());
    }

    @Override
    public void onMessageOpened(String mailId) {
        // Each opened mail overwrites the result, so the caller receives only the last one.
        setResult(Activity.RESULT_OK, new Intent().putExtra("extra_mail_id", mailId));
    }

    @Override
    public void onMailViewResumed() {
        toolBarAnimator.show(true, true);
    }

    @Override
    public int getTopOffset(boolean actionModeIsRunning) {
        // While an action mode runs, content starts at the top; otherwise it starts below the
        // toolbar's measured height, which is 0 before layout.
        return actionModeIsRunning ? 0 : toolbar.getHeight();
    }

    @Override
    public void onOptionsMenuPrepared() {
        toolBarAnimator.show(false, false);
    }

    @Override
    public void onProtectedMessageShown(String mailId) {
        // Protected messages and failed loads call the animator the same way; they differ from the
        // resume case only in the first argument.
        toolBarAnimator.show(false, true);
    }

    @Override
    public void onMessageLoadFailed(String mailId) {
        toolBarAnimator.show(false, true);
    }

    @Override
    public ToolBarAnimator getToolBarAnimator() {
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        return toolBarAnimator;
    }

    @Override
    public void setNavigationIcon(Drawable drawable) {
        toolbar.setNavigationIcon(drawable);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean showSnackbar(SnackbarParams snackbarParams) {
        // Every snack bar, new or updated, is shown on the read fragment, and this always reports
        // success; the two methods below just show it again with the newest parameters.
        SnackbarWrapper.from(getReadFragment()).show(snackbarParams);
        return true;
    }

    @Override
    public void updateSnackbar(SnackbarParams snackbarParams) {
        showSnackbar(snackbarParams);
    }

    @Override
    public void onSnackbarStateChanged(SnackbarParams oldState, SnackbarParams newState) {
        showSnackbar(newState);
    }
}
