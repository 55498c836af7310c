package ru.pelraro.util.push;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.json.JSONException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.log.Log;

/**
 * Answers the queued pong urls.
 */
public class SendAllPongRequestWorker implements WorkRequest.Work {

    public static final int MAX_RETRIES = 3;
    private static final Log LOG = Log.getLog(SendAllPongRequestWorker.class);

    @Override
    public void doWork(Context context) {
        try {
            ((MailApplication) context.getApplicationContext()).getDataManager().sendPongRequest().getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.w("Work not done", e);
        }
    }

    /**
     * Calls the queued pong urls, fewest retries first, and stops at the first that fails: it goes
     * back to the queue with one more retry unless it has had MAX_RETRIES. The result counts the
     * urls answered.
     */
    public static class SendPongRequestCommand extends MailApiCommand<Void> {

        public SendPongRequestCommand(Context context) {
            super(context, null);
        }

        @Override
        protected CommandStatus<?> request() throws IOException {
            try {
                Dao<PongUrl, Integer> dao = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(PongUrl.class);
                int sent = 0;
                PongUrl pongUrl;
                while ((pongUrl = dao.queryBuilder().orderBy("retries", true).queryForFirst()) != null) {
                    dao.delete(pongUrl);
                    try {
                        call(pongUrl.getUrl(), null, null);
                        sent++;
                    } catch (IOException | JSONException e) {
                        if (pongUrl.getRetries() + 1 < MAX_RETRIES) {
                            dao.create(new PongUrl(pongUrl.getUrl(), pongUrl.getRetries() + 1));
                        }
                        return new CommandStatus.ERROR<>(sent);
                    }
                }
                return new CommandStatus.OK<>(sent);
            } catch (SQLException e) {
                throw new IOException(e);
            }
        }
    }
}
