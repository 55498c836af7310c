package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.MailCommandStatus;

/**
 * Loads the next ads for a place from the server and keeps them: each content, at that place, with
 * its banners.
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
    protected void putParams(final Map<String, String> params) {
        getParams().acceptVisitor(new AdvertisingContentInfo.Visitor<Void>() {
            @Override
            public Void visit(BannersAdvertisingContentInfo info) {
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
        final JSONArray contents = body instanceof JSONObject ? ((JSONObject) body).optJSONArray("contents") : null;
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            List<BannersContent> kept = TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<List<BannersContent>>() {
                @Override
                public List<BannersContent> call() throws SQLException, JSONException {
                    Dao<BannersContent, Long> contentDao = helper.getDao(BannersContent.class);
                    Dao<AdvertisingBanner, Long> bannerDao = helper.getDao(AdvertisingBanner.class);
                    List<BannersContent> result = new ArrayList<>();
                    for (int i = 0; contents != null && i < contents.length(); i++) {
                        JSONObject item = contents.getJSONObject(i);
                        BannersContent content = new BannersContent();
                        contentDao.create(content);
                        UpdateBuilder<BannersContent, Long> contentUpdate = contentDao.updateBuilder();
                        contentUpdate.updateColumnValue("content_type", item.optString("content_type"));
                        if (getParams() instanceof BannersAdvertisingContentInfo) {
                            contentUpdate.updateColumnValue("location", ((BannersAdvertisingContentInfo) getParams()).getLocation());
                        }
                        contentUpdate.where().eq("id", content.getId());
                        contentUpdate.update();
                        JSONArray banners = item.optJSONArray("banners");
                        for (int j = 0; banners != null && j < banners.length(); j++) {
                            JSONObject banner = banners.getJSONObject(j);
                            AdvertisingBanner row = new AdvertisingBanner();
                            bannerDao.create(row);
                            UpdateBuilder<AdvertisingBanner, Long> bannerUpdate = bannerDao.updateBuilder();
                            bannerUpdate.updateColumnValue("type", banner.optString("type"));
                            bannerUpdate.updateColumnValue("can_be_closed", banner.optBoolean("can_be_closed"));
                            bannerUpdate.updateColumnValue("close_timestamp", 0L);
                            bannerUpdate.updateColumnValue("content", content.getId());
                            bannerUpdate.where().eq("id", row.getId());
                            bannerUpdate.update();
                        }
                        result.add(contentDao.queryForId(content.getId()));
                    }
                    return result;
                }
            });
            return new CommandStatus.OK<>(new AdsConfiguration(kept));
        } catch (SQLException e) {
            return new MailCommandStatus.ADS_POST_EXECUTE_ERROR<>(e);
        }
    }
}
