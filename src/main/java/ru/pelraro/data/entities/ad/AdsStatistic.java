/*
 * Maps a statistic url row tied by foreign keys to the ad object it reports on: a card, a
 * provider, a banner or a whole content. Each owner loads its rows eagerly through a collection
 * whose foreignFieldName names one of the fields here, so renaming these fields breaks that
 * mapping.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A url to call when an ad is shown or clicked; the type says which.
 */
@DatabaseTable(tableName = AdsStatistic.TABLE_NAME)
public class AdsStatistic implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_banner_stat";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "url")
    private String mUrl;
    /**
     * Kept as a plain string; unlike AdvertisingUrl, this class does not map it to ActionType.
     */
    @DatabaseField(columnName = "type")
    private String mType;
    @DatabaseField(columnName = "ads_card", foreign = true)
    private AdsCard mAdsCard;
    @DatabaseField(columnName = "ads_provider", foreign = true)
    private AdsProvider mProvider;
    @DatabaseField(columnName = "banner", foreign = true)
    private AdvertisingBanner mBanner;
    @DatabaseField(columnName = "content", foreign = true)
    private BannersContent mContent;

    public String getUrl() {
        return mUrl;
    }

    public String getType() {
        return mType;
    }

    /**
     * The ad action a statistic url reports; the names are what the type column holds, the same
     * as those of the ad statistic entity's action types.
     */
    public enum ActionType {
        EXTERNAL_PROVIDER_ERROR,
        REQUEST_TIMEOUT_ERROR,
        SHOWNONSCROLL,
        CLOSEDBYUSER,
        UNKNOWN,
        INJECT_MIN_LETTER_ERROR,
        ONDEEPLINKCLICK,
        CLICK
    }
}
