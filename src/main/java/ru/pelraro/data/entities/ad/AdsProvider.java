package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The ad network that fills a banner, with the placement it uses there.
 */
@DatabaseTable(tableName = AdsProvider.TABLE_NAME)
public class AdsProvider implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "ads_mediation";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "provider")
    private String mProvider;
    @DatabaseField(columnName = "placement_id")
    private String mPlacementId;
    @DatabaseField(columnName = "banner_id", foreign = true, foreignAutoRefresh = true)
    private AdvertisingBanner mBanner;

    public long getId() {
        return mId;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public AdvertisingBanner getBanner() {
        return mBanner;
    }
}
