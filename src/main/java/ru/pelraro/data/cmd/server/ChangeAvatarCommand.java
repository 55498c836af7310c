/*
 * Sends an image file to the avatar endpoint as the request body, in place of the form-encoded
 * params the base command builds. The overridden call appends those encoded params, which carry
 * the email, to the url as the query string. It then streams the file through upload and turns
 * each sent count into ProgressData.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Uploads an image file as the account's avatar, telling the listener how much is sent.
 */
public class ChangeAvatarCommand extends NetworkCommand<ChangeAvatarCommand.Params, CommandStatus<?>> {

    private final ProgressListener<ProgressData> progressListener;

    public ChangeAvatarCommand(Context context, Params params, ProgressListener<ProgressData> progressListener) {
        super(context, params);
        this.progressListener = progressListener;
    }

    @Override
    protected String getPath() {
        return "api/v1/user/avatar";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected NetworkService.Response call(NetworkService service, String url, @Nullable String cookie,
                                           @Nullable String body) throws IOException {
        // Params.file is a file path; its length is read again at each progress update and used as
        // the total.
        final File file = new File(getParams().file);
        // The email goes in the url, as the file is the body.
        return service.upload(url + "?" + body, cookie, file, new ProgressListener<Long>() {
            @Override
            public void updateProgress(Long sent) {
                // A null listener only skips reporting; the upload itself goes on.
                if (progressListener != null) {
                    progressListener.updateProgress(new ProgressData(sent, file.length()));
                }
            }
        });
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // The parsed answer body is passed on unchanged as the OK data.
        return new CommandStatus.OK<>(body);
    }

    public static class Params extends ServerCommandEmailParams {
        private final String file;

        public Params(String file, String login, FolderState folderState) {
            super(login, folderState);
            this.file = file;
        }
    }

    /**
     * Bytes sent so far and the file's length at the time of the update, e.g. 512 sent of 2048
     * when a quarter is done.
     */
    public static class ProgressData {
        private final long sent;
        private final long total;

        public ProgressData(long sent, long total) {
            this.sent = sent;
            this.total = total;
        }

        public long getSent() {
            return sent;
        }

        public long getTotal() {
            return total;
        }
    }
}
