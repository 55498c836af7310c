/*
 * Background work that asks the DataManager to upload radar events and waits for the result. If
 * the wait is interrupted or the upload throws, it logs a warning instead of failing. The nested
 * command does the upload: it reads the whole radar log from the logs directory, posts it as one
 * parameter, and deletes the file once the post returns.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.log.Log;

/**
 * Uploads the radar events written to the logs directory.
 */
public class SendRadarLogsWorker implements WorkRequest.Work {

    private static final Log LOG = Log.getLog(SendRadarLogsWorker.class);

    @Override
    public void doWork(Context context) {
        try {
            ((MailApplication) context.getApplicationContext()).getDataManager().uploadRadarEvents().getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.w("Work not done", e);
        }
    }

    /**
     * Name of the radar log inside the logs directory; the upload command below looks the file up
     * by this name.
     */
    public static final String RADAR_LOG_FILE = "radar_events.log";

    /**
     * While radars are enabled, posts the radar log and deletes it once the server took it.
     */
    public static class UploadRadarEventsJobCmd extends MailApiCommand<Void> {

        public UploadRadarEventsJobCmd(Context context) {
            super(context, null);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            File log = new File(DirectoryRepository.from(getContext()).getLogsDirectory(), RADAR_LOG_FILE);
            // Radars disabled, or no file present, gives OK with 0 and leaves any existing file
            // untouched.
            if (!ConfigurationRepository.from(getContext()).getConfiguration().isRadarEnabled() || !log.exists()) {
                return new CommandStatus.OK<>(0);
            }
            // The whole file is read into memory and sent as the single "events" value.
            String events = NetworkService.read(new FileInputStream(log));
            Map<String, String> params = new HashMap<>();
            params.put("events", events);
            post("api/v1/radar/upload", params);
            // Deleted only after post returns without throwing, so a failed upload keeps the
            // events for the next run.
            log.delete();
            // The OK value counts the characters sent, not bytes.
            return new CommandStatus.OK<>(events.length());
        }
    }
}
