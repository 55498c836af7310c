/*
 * Fetches the session cookie and a network service once, then downloads each attachment in turn
 * into the target folder and records its full name against its file path. The first 404, other
 * non-200 code or IOException ends the whole command with that error, and the paths gathered so
 * far are not returned. Cancellation is checked before each attachment. A cancelled run leaves the
 * loop and still returns OK holding only the files finished before it.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.MailCommandStatus;

/**
 * Downloads a letter's attachments into a folder, one after another, telling the listener how far
 * it has got. The result maps each attachment's name to the path of its file; an attachment the
 * server does not have ends in ERROR_ATTACH_NOT_FOUND.
 */
public class AttachesDownloadCmd extends Command<Collection<AttachInformation>, CommandStatus<?>> {

    private final Context context;
    private final String login;
    private final String from;
    private final String msgId;
    private final Uri targetFolder;
    private final ProgressListener<ProgressHolder> progressListener;

    public AttachesDownloadCmd(Context context, MailboxContext mailboxContext, Collection<AttachInformation> attaches,
                               String from, String msgId, Uri targetFolder, ProgressListener<ProgressHolder> progressListener) {
        super(attaches);
        this.context = context;
        this.login = MailboxContextUtil.getLogin(mailboxContext);
        this.from = from;
        this.msgId = msgId;
        this.targetFolder = targetFolder;
        this.progressListener = progressListener;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        NetworkService service = new NetworkServiceFactory().createService();
        String cookie = NetworkCommand.getSessionCookie(context, login);
        // The collection is copied into a list so each attachment has an index for progress
        // reports. An empty collection returns OK with an empty map.
        List<AttachInformation> attaches = new ArrayList<>(getParams());
        Map<String, String> files = new HashMap<>();
        for (int i = 0; i < attaches.size() && !isCancelled(); i++) {
            final AttachInformation attach = attaches.get(i);
            // index and count are copied into finals because the anonymous listener below can
            // capture only effectively final locals.
            final int index = i;
            final int count = attaches.size();
            // Only the last path segment of the full name is kept, so docs/a.pdf lands in the
            // folder as a.pdf. Two attachments with the same last segment write the same file.
            File file = new File(targetFolder.getPath(), new File(attach.getFullName()).getName());
            try {
                int code = service.download(getUrl(attach), cookie, file, new ProgressListener<Long>() {
                    @Override
                    public void updateProgress(Long loaded) {
                        // With no listener, progress is dropped. Otherwise each update gives the
                        // attachment's position (index 1 of count 3 for the second of three), the
                        // bytes loaded and the attachment's expected size.
                        if (progressListener != null) {
                            progressListener.updateProgress(new ProgressHolder(index, count, loaded, attach.getFileSizeInBytes()));
                        }
                    }
                });
                if (code == 404) {
                    return new MailCommandStatus.ERROR_ATTACH_NOT_FOUND<>(attach.getFullName());
                }
                if (code != 200) {
                    return new CommandStatus.ERROR<>(code);
                }
            } catch (IOException e) {
                return new CommandStatus.ERROR<>(e);
            }
            // Keys are full names, so attachments with equal full names leave one entry in the
            // map.
            files.put(attach.getFullName(), file.getPath());
        }
        return new CommandStatus.OK<>(files);
    }

    // An attachment with a download link of its own is loaded from it, any other from the mail API.
    private String getUrl(AttachInformation attach) {
        String uri = attach.getUri();
        if (uri.startsWith("http")) {
            return uri;
        }
        return NetworkCommand.getMailApiUrlBuilder(context).appendEncodedPath("api/v1/messages/attach")
                .appendQueryParameter("email", login)
                .appendQueryParameter("id", msgId)
                .appendQueryParameter("from", from)
                .appendQueryParameter("attach", uri)
                .build().toString();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }

    /**
     * Progress of one attachment within the batch: its zero-based index, the batch size, bytes
     * loaded so far and its full size in bytes.
     */
    public static class ProgressHolder {
        private final int index;
        private final int count;
        private final long loaded;
        private final long size;

        public ProgressHolder(int index, int count, long loaded, long size) {
            this.index = index;
            this.count = count;
            this.loaded = loaded;
            this.size = size;
        }

        public int getIndex() {
            return index;
        }

        public int getCount() {
            return count;
        }

        public long getLoaded() {
            return loaded;
        }

        public long getSize() {
            return size;
        }
    }
}
