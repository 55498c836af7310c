package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

/**
 * Pages through the mails of one folder of one account, newest first, as the device holds them.
 */
public class ReadCommonMailsAccessorFragment extends ReadMailsAccessorFragment {

    private static final String EXTRA_FOLDER = "extra_folder_id";
    private static final String EXTRA_ACCOUNT = "extra_account";

    public static ReadCommonMailsAccessorFragment newInstance(long folderId, String accountName) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_FOLDER, folderId);
        args.putString(EXTRA_ACCOUNT, accountName);
        ReadCommonMailsAccessorFragment fragment = new ReadCommonMailsAccessorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadHeaders() {
        Context context = requireContext().getApplicationContext();
        new SelectFolderMailsCmd(context, requireArguments().getString(EXTRA_ACCOUNT), requireArguments().getLong(EXTRA_FOLDER))
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                        if (result == null || !isAdded() || result.getList() == null) {
                            return;
                        }
                        List<HeaderInfo> headers = new ArrayList<>();
                        for (MailMessage mail : result.getList()) {
                            headers.add(new HeaderInfo(mail.getId(), mail.getAccountName(), mail.getFolderId(), mail.getFrom(),
                                    mail.getSubject(), null));
                        }
                        onHeadersLoaded(headers);
                    }

                    @Override
                    public void onComplete() {
                        // nothing read: the screen keeps the mail it was opened with
                    }
                });
    }

    static class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, Integer> {

        static class Params {
            final String account;
            final long folderId;

            Params(String account, long folderId) {
                this.account = account;
                this.folderId = folderId;
            }
        }

        SelectFolderMailsCmd(Context context, String account, long folderId) {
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
