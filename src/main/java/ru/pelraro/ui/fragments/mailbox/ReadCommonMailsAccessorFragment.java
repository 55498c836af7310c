/*
 * Builds instances with the folder id and account name in the arguments. On loadHeaders it runs
 * SelectFolderMailsCmd for them through the located RequestArbiter. The result is observed on the
 * main thread, turned into headers in the order returned, and handed to onHeadersLoaded. A null
 * result, a null list or a detached fragment drops the result.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.folders.ThreadMessagesController.SelectFolderMailsCmd;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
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
        // The application context outlives the fragment, so the running command doesn't hold onto
        // the screen.
        Context context = requireContext().getApplicationContext();
        new SelectFolderMailsCmd(context, requireArguments().getString(EXTRA_ACCOUNT), requireArguments().getLong(EXTRA_FOLDER))
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<AsyncDbHandler.CommonResponse<MailMessage, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailMessage, Integer> result) {
                        // The command may finish after the fragment has left its activity; the
                        // isAdded check keeps the callback from touching the fragment then.
                        if (result == null || !isAdded() || result.getList() == null) {
                            return;
                        }
                        List<HeaderInfo> headers = new ArrayList<>();
                        for (MailMessage mail : result.getList()) {
                            // An empty list still reaches onHeadersLoaded, with no headers.
                            headers.add(HeaderInfoBuilder.fromMail(mail));
                        }
                        onHeadersLoaded(headers);
                    }

                    @Override
                    public void onComplete() {
                        // nothing read: the screen keeps the mail it was opened with
                    }
                });
    }
}
