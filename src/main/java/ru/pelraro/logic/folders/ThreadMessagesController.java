package ru.pelraro.logic.folders;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.mailbox.EditModeController;
import ru.pelraro.utils.Locator;

/**
 * The mails of a folder: the folder's load use case fills the mailbox database, the list shows the
 * folder's rows as the database holds them, newest first.
 */
public class ThreadMessagesController extends BaseMessagesController<Long> implements DataManager.HeaderEventListener {

    private final RecyclerView recyclerView;
    private final AccessCallBackHolder accessHolder;
    private final String account;
    private final StateHolder stateHolder = new StateHolder();
    private LoadItemsUseCase<Long> useCase;

    public ThreadMessagesController(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                    BaseMailMessagesAdapter<?> adapter, EditModeController editModeController,
                                    OnRefreshControllerCallback callback, AccessCallBackHolder accessHolder,
                                    String account, long folderId) {
        super(context, recyclerView, swipeRefreshLayout, adapter, editModeController, callback, folderId);
        this.recyclerView = recyclerView;
        this.accessHolder = accessHolder;
        this.account = account;
    }

    @Override
    protected void load() {
        readItems();
        reload();
    }

    @Override
    protected void reload() {
        release();
        CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
        useCase = dataManager.loadMailItems(new PersistentHolderAccessor(accessHolder, dataManager), getContainer(),
                false, false, false);
        useCase.start(call -> call.call(this));
    }

    @Override
    protected void release() {
        if (useCase != null) {
            useCase.release();
            useCase = null;
        }
    }

    @Override
    public void onNewCountLoaded(long newEventsCount) {
        onCounterUpdated(newEventsCount);
        readItems();
    }

    @Override
    public void onError(HeaderEventError errorCode, boolean isTokenCleared) {
        readItems();
    }

    @Override
    protected void readItems() {
        Context context = getContext().getApplicationContext();
        new SelectFolderMailsCmd(context, account, getContainer())
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                        if (result != null && result.getList() != null && recyclerView.getAdapter() != null) {
                            onItemsLoaded(result.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // nothing read: the list keeps what it shows
                    }
                });
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }

    /** Keeps the list's scroll place over a recreation of the screen. */
    public class StateHolder {
        private static final String EXTRA_LIST_STATE = "extra_thread_list_state";

        public void saveState(Bundle outState) {
            if (recyclerView.getLayoutManager() != null) {
                outState.putParcelable(EXTRA_LIST_STATE, recyclerView.getLayoutManager().onSaveInstanceState());
            }
        }

        public void restoreState(Bundle savedState) {
            Parcelable state = savedState.getParcelable(EXTRA_LIST_STATE);
            if (state != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(state);
            }
        }
    }

    /** The folder's mails of the account, newest first. */
    public static class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, Integer> {

        static class Params {
            final String account;
            final long folderId;

            Params(String account, long folderId) {
                this.account = account;
                this.folderId = folderId;
            }
        }

        public SelectFolderMailsCmd(Context context, String account, long folderId) {
            super(context, MailMessage.class, new Params(account, folderId));
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
            return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().orderBy("date", false).where()
                    .eq("account", new SelectArg(SqlType.STRING, getParams().account)).and()
                    .eq("mFolder", new SelectArg(SqlType.LONG, getParams().folderId)).query());
        }
    }
}
