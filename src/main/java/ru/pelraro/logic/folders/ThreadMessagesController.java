/*
 * Specializes the list controller to a folder, with the Long container as the folder id, or, given
 * a ThreadModel, to one thread. load shows what the database holds and then starts the data
 * manager's load. readItems queries SelectFolderMailsCmd; in folder mode with threads enabled in
 * settings, it also runs SelectFolderThreadsCmd and merges the two before onItemsLoaded. Every
 * asynchronous result is dropped once the RecyclerView has lost its adapter, which destroy causes.
 * StateHolder saves and restores the layout manager's scroll state.
 */
package ru.pelraro.logic.folders;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.mailbox.EditModeController;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.utils.Locator;

/**
 * The mails of a folder: the folder's load use case fills the mailbox database, the list shows the
 * folder's rows as the database holds them, newest first; with threads on, a thread of the folder
 * shows in one row in place of its mails. Given a thread, the mails of that thread.
 */
public class ThreadMessagesController extends BaseMessagesController<Long> {

    /**
     * Kept here too because the asynchronous reads and StateHolder check its adapter and layout
     * manager.
     */
    private final RecyclerView recyclerView;
    private final AccessCallBackHolder accessHolder;
    /**
     * The login every database query here filters on.
     */
    private final String account;
    private final StateHolder stateHolder = new StateHolder();
    /**
     * Null for a folder list; when set, every load and read is limited to this thread and the
     * thread merge is skipped.
     */
    @Nullable
    private final ThreadModel thread;

    public ThreadMessagesController(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                    BaseMailMessagesAdapter<?> adapter, EditModeController editModeController,
                                    OnRefreshControllerCallback callback, AccessCallBackHolder accessHolder,
                                    String account, long folderId) {
        // The folder form passes no thread.
        this(context, recyclerView, swipeRefreshLayout, adapter, editModeController, callback, accessHolder, account, folderId, null);
    }

    public ThreadMessagesController(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                    BaseMailMessagesAdapter<?> adapter, EditModeController editModeController,
                                    OnRefreshControllerCallback callback, AccessCallBackHolder accessHolder,
                                    String account, long folderId, @Nullable ThreadModel thread) {
        // The folder id becomes the container, so getKey and getContainer report it.
        super(context, recyclerView, swipeRefreshLayout, adapter, editModeController, callback, folderId);
        this.recyclerView = recyclerView;
        this.accessHolder = accessHolder;
        this.account = account;
        this.thread = thread;
    }

    @Override
    protected void load() {
        // The database is read first so the list shows at once; reload then fetches fresh data,
        // whose count triggers another read.
        readItems();
        reload();
    }

    @Override
    protected void reload() {
        // Only one use case at a time reports to this controller.
        release();
        CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
        PersistentHolderAccessor accessor = new PersistentHolderAccessor(accessHolder, dataManager);
        // A thread loads its items by thread id; otherwise the folder's mail items load for the
        // container id.
        start(thread != null ? dataManager.loadItems(accessor, thread.getThreadId(), false)
                : dataManager.loadMailItems(accessor, getContainer(), false, false, false));
    }

    @Override
    protected void readItems() {
        Context context = getContext().getApplicationContext();
        // A thread id, when present, replaces the folder id in the query.
        new SelectFolderMailsCmd(context, account, getContainer(), thread == null ? null : thread.getThreadId())
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                        // A detached adapter means destroy ran, so the result is dropped; a null
                        // result or list leaves the list unchanged too.
                        if (result != null && result.getList() != null && recyclerView.getAdapter() != null) {
                            // Threads are merged only for a folder list and only while the setting
                            // is on; a thread's own list shows its mails plainly.
                            if (thread == null && BaseSettingsActivity.isThreadsEnabled(context)) {
                                readThreads(context, result.getList());
                            } else {
                                onItemsLoaded(result.getList());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // nothing read: the list keeps what it shows
                    }
                });
    }

    /** Shows the folder's threads, each in place of its mails, among the folder's other mails. */
    private void readThreads(Context context, List<MailMessage> mails) {
        // Reads the thread rows after the mails, so the merge works on the mail list that
        // readItems passed in.
        new SelectFolderThreadsCmd(context, account, getContainer())
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> result) {
                        if (recyclerView.getAdapter() == null) {
                            return; // the list is gone (a thread opened in its place)
                        }
                        // Example: mails m1 and m2 are in thread A and m3 in thread B; rows exist
                        // for threads A and C. A is kept because its mails are here and C is
                        // dropped; m1 and m2 are hidden behind A and m3 shows alone, giving [A,
                        // m3] before the sort.
                        List<MailItem<?>> items = new ArrayList<>();
                        Set<String> mailsThreadIds = new HashSet<>();
                        for (MailMessage mail : mails) {
                            mailsThreadIds.add(mail.getMailThreadId());
                        }
                        Set<String> threadIds = new HashSet<>();
                        for (MailThreadRepresentation representation : result.getList()) {
                            threadIds.add(representation.getMailThreadId());
                            // a thread whose mails an edit took out of the folder shows no more, before the next sync drops its row
                            if (mailsThreadIds.contains(representation.getMailThreadId())) {
                                items.add(representation);
                            }
                        }
                        // A mail shows on its own only when its thread has no row in the folder.
                        for (MailMessage mail : mails) {
                            if (!threadIds.contains(mail.getMailThreadId())) {
                                items.add(mail);
                            }
                        }
                        // Thread rows and mails are sorted together by date; comparing the second
                        // item to the first makes the order newest first.
                        Collections.sort(items, (first, second) -> second.getDate().compareTo(first.getDate()));
                        onItemsLoaded(items);
                    }

                    @Override
                    public void onComplete() {
                        // no threads read: the list keeps what it shows
                    }
                });
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }

    /** Keeps the list's scroll place over a recreation of the screen. */
    public class StateHolder {
        /**
         * The Bundle key under which the layout manager's state is kept.
         */
        private static final String EXTRA_LIST_STATE = "extra_thread_list_state";

        public void saveState(Bundle outState) {
            // Nothing is saved while no layout manager is set.
            if (recyclerView.getLayoutManager() != null) {
                outState.putParcelable(EXTRA_LIST_STATE, recyclerView.getLayoutManager().onSaveInstanceState());
            }
        }

        public void restoreState(Bundle savedState) {
            // A bundle without the key gives null and nothing is restored; a call before a layout
            // manager is set also does nothing.
            Parcelable state = savedState.getParcelable(EXTRA_LIST_STATE);
            if (state != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(state);
            }
        }
    }

    /** The folder's mails of the account (given a thread, the thread's mails), newest first. */
    public static class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, Integer> {

        /**
         * Shared with SelectFolderThreadsCmd, which always passes a null thread id.
         */
        static class Params {
            final String account;
            final long folderId;
            @Nullable
            final String threadId;

            Params(String account, long folderId, @Nullable String threadId) {
                this.account = account;
                this.folderId = folderId;
                this.threadId = threadId;
            }
        }

        /**
         * Folder form, with no thread.
         */
        public SelectFolderMailsCmd(Context context, String account, long folderId) {
            this(context, account, folderId, null);
        }

        public SelectFolderMailsCmd(Context context, String account, long folderId, @Nullable String threadId) {
            super(context, MailMessage.class, new Params(account, folderId, threadId));
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
            // Every query is limited to the account and sorted newest first; and() then waits for
            // the second clause chosen below.
            Where<MailMessage, Integer> where = dao.queryBuilder().orderBy("date", false).where()
                    .eq("account", new SelectArg(SqlType.STRING, getParams().account)).and();
            // With a thread id the folder is not used, so the thread's mails are read whatever
            // folder holds them; otherwise the folder's mails are read.
            return new AsyncDbHandler.CommonResponse<>((getParams().threadId != null
                    ? where.eq("mail_thread_id", new SelectArg(SqlType.STRING, getParams().threadId))
                    : where.eq("mFolder", new SelectArg(SqlType.LONG, getParams().folderId))).query());
        }
    }

    /** The threads of the account in the folder. */
    static class SelectFolderThreadsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailThreadRepresentation, Integer> {

        SelectFolderThreadsCmd(Context context, String account, long folderId) {
            // Reuses the mail command's Params; the thread id is null here.
            super(context, MailThreadRepresentation.class, new SelectFolderMailsCmd.Params(account, folderId, null));
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> request(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
            // A second query on MailThread, limited to the account; the join below keeps only the
            // rows that pair with one of these threads.
            QueryBuilder<MailThread, Integer> threads = obtainDao(MailThread.class).queryBuilder();
            threads.where().eq("account", new SelectArg(SqlType.STRING, getParams().account));
            QueryBuilder<MailThreadRepresentation, Integer> query = dao.queryBuilder();
            // Thread rows are selected by folder id alone; the account limit comes from the join.
            query.where().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, new SelectArg(SqlType.LONG, getParams().folderId));
            return new AsyncDbHandler.CommonResponse<>(query.join(threads).query());
        }
    }
}
