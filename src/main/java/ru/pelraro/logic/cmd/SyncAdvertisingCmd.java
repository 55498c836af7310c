/*
 * Walks every stored AdvertisingUrl on the network executor and sends each as a GET through the
 * NetworkService given as params, timing each call for the analytics. A url is deleted from the
 * database only after an answer below 400, so failed or unsent ones stay for the next run.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.sql.SQLException;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Log;

/**
 * Requests the kept statistic urls of ad actions; each one the server took is dropped, the others
 * stay for the next sync. Each request's duration is reported. The OK status holds the number of
 * urls sent.
 */
public class SyncAdvertisingCmd extends Command<NetworkService, CommandStatus<Integer>> {

    private static final Log LOG = Log.getLog(SyncAdvertisingCmd.class);

    private final Context context;
    private final RequestDurationAnalytics analytics;

    public SyncAdvertisingCmd(Context context, NetworkService service, RequestDurationAnalytics analytics) {
        super(service);
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    protected CommandStatus<Integer> onExecute(ExecutorSelector executorSelector) {
        int sent = 0;
        try {
            Dao<AdvertisingUrl, Integer> dao = OrmContentProvider
                    .getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(AdvertisingUrl.class);
            for (AdvertisingUrl url : dao.queryForAll()) {
                // Cancelling stops before the next url; the urls not yet tried stay stored and the
                // status counts only those sent.
                if (isCancelled()) {
                    break;
                }
                long start = SystemClock.elapsedRealtime();
                try {
                    NetworkService.Response response = getParams().send("GET", url.getUrl(), null, null);
                    // The duration is reported under the action type's name, or "ad_url" where the
                    // url has none; a request that threw gets no report.
                    analytics.onRequestCompleted(url.getActionType() != null ? url.getActionType().name() : "ad_url",
                            SystemClock.elapsedRealtime() - start);
                    // Codes 200 to 399 count as taken; a 404 or 500 keeps the url.
                    if (response.getCode() < 400) {
                        dao.delete(url);
                        sent++;
                    }
                } catch (IOException e) {
                    // A network failure on one url skips it and goes on with the rest.
                    LOG.w("Ad statistic url not sent: " + url.getUrl(), e);
                }
            }
        } catch (SQLException e) {
            LOG.e("Can't read ad statistic urls", e);
            // A database failure, whether reading the list or deleting a url, ends the run with
            // ERROR that still carries the count sent before it; urls deleted so far stay deleted.
            return new CommandStatus.ERROR<>(sent);
        }
        return new CommandStatus.OK<>(sent);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }
}
