/*
 * Classifies what went wrong with a single attachment request and reports each problem to
 * analytics along with details of the attachment. The constructor copies the request parameters
 * from the composite command and computes the error set at once. logErrors then sends one
 * analytics event per error. For each event it gathers the prefetch state, folder id, content
 * type, size bucket and the request and download counters. A duplicate download is judged on its
 * own. Cancel, network retry limit and file deleted while loading exclude each other, and the
 * first match wins.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;
import java.sql.SQLException;
import java.util.EnumSet;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.FileUtils;

public class AttachmentsLogger {

    private AttachRequestCompositeCommand command;
    private AttachInformation attach;
    private String messageId;
    private String from;
    private String login;
    /**
     * An EnumSet holds each error type at most once and iterates in declaration order.
     */
    private EnumSet<ErrorType> errors = EnumSet.noneOf(ErrorType.class);
    private AttachStatus status;
    private Context cxt;


    public AttachmentsLogger(AttachRequestCompositeCommand composite, AttachStatus status) {
        command = composite;
        final AttachRequestCommand.Params params = composite.getRequestParams();
        attach = params.getAttach();
        messageId = params.getMsgId();
        from = params.getFrom();
        login = params.getLogin();
        cxt = composite.getContext().getApplicationContext();
        this.status = status;
        checkErrors();
    }

    private void checkErrors() {
        Object result = command.getResult();

        // The attachment had already been downloaded at least once and was fetched from the
        // network again.
        if (status.getTimesDownloaded() > 0 && command.isDownloadedFromNetwork()) {
            errors.add(ErrorType.DUPLICATE_DOWNLOAD);
        }

        if (command.isCancelled()) {
            errors.add(ErrorType.CANCEL);
        } else if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            errors.add(ErrorType.NETWORK_ERROR);
        } else if (NetworkCommand.statusOK(result)
                && !((AttachRequest.Result) ((CommandStatus.OK) result).getData()).getFile().exists()) {
            errors.add(ErrorType.DELETE_WHILE_LOADING);
        }
    }

    private int countCachedFiles() {
        // A null directory makes the cached count 0.
        File folderFile = DirectoryRepository.from(cxt).getAttachDirectory(login, from, messageId);

        if (folderFile != null) {

            //если данные приходят не из кэша - защита от повторной загрузки
            boolean actuallyWasNetworkRequest = command.isDownloadedFromNetwork()
                    && NetworkCommand.statusOK(command.getResult());

            // The file this request just fetched is left out of the count. For example, 3 files in
            // the folder after a successful network download gives 2.
            return FileUtils.listFiles(folderFile).size() - (actuallyWasNetworkRequest ? 1 : 0);
        }
        return 0;
    }

    @Keep
    private Long getAttachFolderId() throws SQLException {
        MailMessage message = MailContentProvider.getMailsDao(cxt).queryBuilder().where().eq
                ("_id", messageId).and().eq("account",
                login).queryForFirst();
        // 0 stands in for the folder id when no matching message row is found.
        return message != null ? message.getFolderId() : 0L;
    }

    @Keep
    private String getAttachSizeMb() {
        long size = attach.getFileSizeInBytes();
        // Integer division rounds down. For example, 5,500,000 bytes gives "5", and anything under
        // 1,048,576 gives "<1".
        return size < 1048576 ? "<1" : String.valueOf(size / 1048576);
    }

    @Keep
    private String isAllAttachesPrefetched() throws SQLException {
        String result = "true";

        MailMessageContent messageContent = MailContentProvider.getMailsContentDao(cxt)
                                                    .queryBuilder()
                                                    .where()
                                                    .eq("_id", messageId)
                                                    .and()
                                                    .eq("account", login)
                                                    .queryForFirst();
        // Missing content and an unavailable directory are checked first, and each returns its own
        // label before any counting.
        if (messageContent == null) {
            return "no message content";
        }

        if (!DirectoryRepository.from(getContext()).isAttachDirectoryAvailable()) {
            return "attach dir unavailable";
        }

        int expectedCount = messageContent.getAttachCount();
        int realCount = countCachedFiles();

        // An empty cache is reported as such even when the expected count is also 0. For example,
        // expected 3 with 2 cached gives "more in db".
        if (realCount == 0) {
            result = "empty cache";
        } else if (expectedCount == realCount) {
            result = "true";
        } else if (expectedCount > realCount) {
            result = "more in db";
        } else {
            result = "less in db";
        }

        return result;
    }

    public void logErrors() {
        for (ErrorType error : errors) {
            try {
                // The database is queried again for every error. An SQLException drops that one
                // event, and the loop goes on with the next error.
                MailAppDependencies.analytics(cxt).logParticularError(isAllAttachesPrefetched(), getAttachFolderId(),
                        getAttachExtension(), getAttachSizeMb(), getTimesRequested(),
                        getTimesDownloaded(), error.getMsg());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Keep
    private String getAttachExtension() {
        return attach.getContentType();
    }

    @Keep
    private Context getContext() {
        return cxt;
    }

    @Keep
    private int getTimesDownloaded() {
        return status.getTimesDownloaded();
    }

    @Keep
    private int getTimesRequested() {
        return status.getTimesRequested();
    }

    /**
     * Each constant carries the label sent to analytics as the error message.
     */
    public enum ErrorType {
        CANCEL("manual_cancel"), NETWORK_ERROR("network_error"), DUPLICATE_DOWNLOAD("duplicate_download"),
        DELETE_WHILE_LOADING("delete_while_downloading");

        String mMsg;

        ErrorType(String msg) {
            mMsg = msg;
        }

        String getMsg() {
            return mMsg;
        }
    }
}
