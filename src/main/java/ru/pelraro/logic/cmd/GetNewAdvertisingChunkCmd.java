/*
 * Requests ads for the place that the AdvertisingContentInfo describes and swaps them into the
 * database in one transaction. The visitor turns banner info into request parameters. onSuccess
 * first deletes the contents already kept for the same place type and folder, with everything
 * under them. It then writes the answer's contents, banners and providers top down, each row
 * created before the rows that point to it. The insert helper gives rows their column values after
 * creation, and every level's statistic urls go through insertStatistics. Any failure, including a
 * malformed part of the answer, rolls the whole swap back.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.MailCommandStatus;

/**
 * Loads the next ads for a place from the server, for the current account, and keeps them in
 * place of those kept there before: each content, at that place, with its settings and statistic
 * urls, its banners and their providers (ads_mediation), each with its own statistic urls.
 * The OK status holds the kept contents as an AdsConfiguration; ads that came but could not be
 * kept give ADS_POST_EXECUTE_ERROR.
 */
public class GetNewAdvertisingChunkCmd extends NetworkCommand<AdvertisingContentInfo, CommandStatus<?>> {

    public GetNewAdvertisingChunkCmd(Context context, AdvertisingContentInfo info) {
        super(context, info);
    }

    @Override
    protected String getPath() {
        return "api/v1/ads";
    }

    @Override
    protected String getLogin() {
        // Ads are fetched for whichever account is current when the request is built, not for one
        // passed in.
        return CommonDataManager.getInstance(getContext()).getCurrentLogin();
    }

    @Override
    protected void putParams(final Map<String, String> params) {
        params.put("email", getLogin());
        getParams().acceptVisitor(new AdvertisingContentInfo.Visitor<Void>() {
            @Override
            public Void visit(BannersAdvertisingContentInfo info) {
                // The place type is sent as its constant name, lower-cased with Locale.US.
                params.put("location", info.getLocation().getType().name().toLowerCase(Locale.US));
                if (info.getLocation().getFolderId() != null) {
                    params.put("folder", String.valueOf(info.getLocation().getFolderId()));
                }
                if (info.getSender() != null) {
                    params.put("sender", info.getSender());
                }
                if (info.getParticipants() != null) {
                    params.put("participants", info.getParticipants());
                }
                // Size is sent only as a pair: 320 by 50 sends both values, 320 by 0 sends
                // neither.
                if (info.getWidth() > 0 && info.getHeight() > 0) {
                    params.put("width", String.valueOf(info.getWidth()));
                    params.put("height", String.valueOf(info.getHeight()));
                }
                return null;
            }
        });
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A body without a "contents" array leaves contents null, so the old ads for the place are
        // removed and none are added.
        final JSONArray contents = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("contents") : null;
        // Other kinds of info give no place: nothing old matches for deletion, and new contents
        // are stored without a location.
        final AdLocation place = getParams() instanceof BannersAdvertisingContentInfo ? ((BannersAdvertisingContentInfo) getParams()).getLocation() : null;
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            List<BannersContent> kept = TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<List<BannersContent>>() {
                @Override
                public List<BannersContent> call() throws SQLException, JSONException {
                    Dao<BannersContent, Long> contentDao = helper.getDao(BannersContent.class);
                    Dao<AdvertisingBanner, Long> bannerDao = helper.getDao(AdvertisingBanner.class);
                    Dao<AdsProvider, Long> providerDao = helper.getDao(AdsProvider.class);
                    Dao<AdsStatistic, Long> statisticDao = helper.getDao(AdsStatistic.class);
                    for (BannersContent old : contentDao.queryForAll()) {
                        if (place != null && old.getLocation() != null && old.getLocation().getType() == place.getType()
                                && Objects.equals(old.getLocation().getFolderId(), place.getFolderId())) {
                            for (AdvertisingBanner banner : old.getBanners()) {
                                for (AdsProvider provider : banner.getAdsProviders()) {
                                    // Rows are deleted from the leaves up: provider statistics,
                                    // providers, banner statistics, banners, the content's
                                    // statistics, and then the content itself.
                                    statisticDao.delete(provider.getStatistics());
                                }
                                providerDao.delete(banner.getAdsProviders());
                                statisticDao.delete(banner.getStatistics());
                            }
                            bannerDao.delete(old.getBanners());
                            statisticDao.delete(old.getStatistics());
                            contentDao.delete(old);
                        }
                    }
                    List<BannersContent> result = new ArrayList<>();
                    for (int i = 0; contents != null && i < contents.length(); i++) {
                        JSONObject item = contents.getJSONObject(i);
                        // The content is created first so it has an id that its statistics and
                        // banners can point to.
                        BannersContent content = insert(contentDao, new BannersContent(), "content_type", item.optString("content_type"),
                                "location", place, "letter_injection_min", item.optInt("letter_injection_min"),
                                "prefetch_distance", item.optInt("prefetch_distance"));
                        insertStatistics(statisticDao, item, "content", content);
                        JSONArray banners = item.optJSONArray("banners");
                        for (int j = 0; banners != null && j < banners.length(); j++) {
                            JSONObject banner = banners.getJSONObject(j);
                            AdvertisingBanner row = insert(bannerDao, new AdvertisingBanner(), "type", banner.optString("type"),
                                    "can_be_closed", banner.optBoolean("can_be_closed"), "close_timestamp", 0L, "content", content);
                            insertStatistics(statisticDao, banner, "banner", row);
                            JSONArray providers = banner.optJSONArray("providers");
                            for (int k = 0; providers != null && k < providers.length(); k++) {
                                JSONObject provider = providers.getJSONObject(k);
                                insertStatistics(statisticDao, provider, "ads_provider", insert(providerDao, new AdsProvider(),
                                        "provider", provider.optString("provider"), "placement_id", provider.optString("placement_id"),
                                        "banner_type", provider.optString("banner_type", null), "banner_id", row));
                            }
                        }
                        // The content is reread by id so the kept object carries the columns the
                        // builder wrote, not the blank values of the object created above.
                        result.add(contentDao.queryForId(content.getId()));
                    }
                    return result;
                }
            });
            return new CommandStatus.OK<>(new AdsConfiguration(kept));
        } catch (SQLException e) {
            // Also reached when a JSON part is malformed, because the transaction passes on a
            // failure of its callable as an SQLException.
            return new MailCommandStatus.ADS_POST_EXECUTE_ERROR<>(e);
        }
    }

    /**
     * Keeps the statistic urls ({type, url}) that the answer's part holds, as the owner's.
     */
    private static void insertStatistics(Dao<AdsStatistic, Long> dao, JSONObject part, String ownerColumn, Object owner) throws SQLException, JSONException {
        JSONArray statistics = part.optJSONArray("statistics");
        for (int i = 0; statistics != null && i < statistics.length(); i++) {
            JSONObject statistic = statistics.getJSONObject(i);
            // Both "url" and "type" are required; a statistic missing either one fails the whole
            // transaction.
            insert(dao, new AdsStatistic(), "url", statistic.getString("url"), "type", statistic.getString("type"), ownerColumn, owner);
        }
    }

    /**
     * Creates the row, then sets its columns (name, value pairs) as parameters; the entities have
     * no setters.
     */
    private static <T> T insert(Dao<T, Long> dao, T row, Object... columns) throws SQLException {
        // The create assigns the id; the builder below then targets only that row.
        dao.create(row);
        UpdateBuilder<T, Long> update = dao.updateBuilder();
        for (int i = 0; i < columns.length; i += 2) {
            // Arguments pair up from the start: insert(dao, row, "type", "x", "content", c) makes
            // two updates, setting "type" to "x" and "content" to c. Each value is bound as an
            // argument rather than placed in the SQL text.
            update.updateColumnValue((String) columns[i], new SelectArg(columns[i + 1]));
        }
        update.where().idEq(dao.extractId(row));
        update.update();
        return row;
    }
}
