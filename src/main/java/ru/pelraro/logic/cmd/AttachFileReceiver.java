/*
 * Writes a downloaded attachment into a cache file, reports download progress, and checks whether
 * the saved file is complete. The target path is built lazily from the login, message id, sender
 * and attachment. Parent directories are created before the base class writes the stream. Each
 * onBytesRead callback becomes a ProgressData handed to every observer. isFileCorrupted first
 * refreshes the expected length from the attachment's database row, then compares it with the
 * file's length on disk.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "AttachFileReceiver")
public class AttachFileReceiver extends AbstractFileReceiver implements ProgressObservable<AttachRequest.ProgressData> {

    private static final Log log = Log.getLog(AttachFileReceiver.class);

    /**
     * Copy-on-write allows observers to be added or removed while notifyObservers is iterating.
     */
    private final List<ProgressListener<AttachRequest.ProgressData>> observers = new CopyOnWriteArrayList<ProgressListener<AttachRequest.ProgressData>>();
    private final ru.pelraro.data.cmd.AttachRequest.Params params;
    private final Context context;
    private final String login;

    private File file;
    /**
     * Starts as the length given in the params. isFileCorrupted may replace it with the value from
     * the database.
     */
    private long contentLength;

    public AttachFileReceiver(Context context, String login, AttachRequest.Params params) {
        this.params = params;
        this.context = context;
        this.login = login;
        contentLength = params.getAttach().getContentLength();
    }

    private File resolveAttachFile() {
        return new File(AttachmentHelper.getCachePath(context, login, params.getMsgId(), params.getFrom(),
                params.getAttach()));
    }

    @Override
    public void write(InputStream input) throws IOException {
        // The parent directories must exist before super.write opens the output file.
        FileUtils.mkdirs(getFile().getParentFile());
        super.write(input);
    }

    @Override
    @NonNull
    public synchronized File getFile() {
        // Resolved once, under the instance lock, so every caller gets the same File object.
        if (file == null) {
            file = resolveAttachFile();
        }
        return file;
    }

    public boolean isFileCorrupted() {
        boolean fileCorrupted;
        AttachInformation attach = params.getAttach();
        AsyncDbHandler.CommonResponse<Attach, Attach> commonResponse;
        try {
            GetActualAttachmentInfo queryCommand = new GetActualAttachmentInfo(context, attach);
            // getOrThrow blocks the calling thread until the database command completes.
            commonResponse = queryCommand.execute(ExecutorSelectors.defaultSelector()).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            log.e("Error while was loading information about attachment from database\n" +
                    "Attachment parameters:\n" +
                    "\tFullname: " + attach.getFullName() + "\n" +
                    "\t" + attach.getContentType() + "\n" +
                    "\tFile size in bytes: " + attach.getFileSizeInBytes() + "\n" +
                    "\tContent length from server: " + attach.getContentLength() + "\n" +
                    "\tUri: " + attach.getUri() + "\n" +
                    "\tIs unstable data: " + attach.isUnstableData(), e);
            // A failed lookup is logged and skipped, so the length from the params stays in use.
            commonResponse = null;
        }

        // The stored length replaces the current one only when the lookup succeeded and found a
        // row. For example, params give 1000 and the row gives 1200, so a 1200-byte file counts as
        // not corrupted.
        if (commonResponse != null && commonResponse.isSuccess()) {
            Attach actualAttach = commonResponse.getItem();
            if (actualAttach != null) {
                contentLength = actualAttach.getContentLength();
            }
        }

        // Any mismatch, shorter or longer, counts as corrupted. A file that does not exist has
        // length 0, so it counts as corrupted unless the expected length is also 0.
        fileCorrupted = getFile().length() != contentLength;
        if (fileCorrupted) {
            log.d("File corrupted: local loaded file size = " + getFile().length() + ", file size from server = " + contentLength);
        }
        return fileCorrupted;
    }

    @Override
    public void notifyObservers(AttachRequest.ProgressData data) {
        for (ProgressListener<AttachRequest.ProgressData> item : observers) {
            // Null entries in the observer list are skipped.
            if (item != null) {
                item.updateProgress(data);
            }
        }
    }

    @Override
    public void addObserver(ProgressListener<AttachRequest.ProgressData> observable) {
        observers.add(observable);
    }

    @Override
    public List<ProgressListener<AttachRequest.ProgressData>> getObservers() {
        return observers;
    }

    @Override
    protected void onBytesRead(long bytesRead) {
        notifyObservers(new AttachRequest.ProgressData(bytesRead));
    }

    public synchronized long getContentLength() {
        return contentLength;
    }

    @Override
    public void removeObserver(ProgressListener<AttachRequest.ProgressData> observable) {
        observers.remove(observable);
    }

    /**
     * Looks up the stored Attach row for the attachment by its generated id.
     */
    private static class GetActualAttachmentInfo extends DatabaseCommandBase<AttachInformation, Attach, Attach> {

        GetActualAttachmentInfo(Context context, AttachInformation param) {
            super(context, Attach.class, param);
        }

        @Override
        public AsyncDbHandler.CommonResponse<Attach, Attach> request(@NonNull Dao<Attach, Attach> dao) throws SQLException {
            // The attachment passed in must also be an AttachStatus and a RawId, or these casts
            // throw.
            Attach attach = findAttach(dao, (AttachStatus) getParams());
            // The item is the first matching row, or null when none matches. The caller checks for
            // null.
            return new AsyncDbHandler.CommonResponse<>(attach, 1);
        }

        private Attach findAttach(Dao<Attach, Attach> dao, AttachStatus param) throws SQLException {
            return dao.queryBuilder().where().eq(param.getIdColumn(), ((RawId) param).getGeneratedId()).queryForFirst();
        }
    }

}
