/*
 * Maps one ad network entry of a banner: the network name, its placement id and banner style, with
 * the cards and statistic urls attached to it. Rows belong to an AdvertisingBanner, which loads
 * them eagerly and tries them one after another. The string columns become enums on read: the
 * network type by a case-insensitive match of the whole name, and the banner style with DEFAULT as
 * the fallback.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.downloader.DirectUrlImageDownloader;

/**
 * The ad network that fills a banner, with the placement it uses there.
 */
@DatabaseTable(tableName = AdsProvider.TABLE_NAME)
public class AdsProvider implements Serializable, TrackModel {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "ads_mediation";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "provider")
    private String mProvider;
    @DatabaseField(columnName = "placement_id")
    private String mPlacementId;
    /**
     * foreignAutoRefresh makes the ORM load the whole banner when this row is read, not just its
     * id.
     */
    @DatabaseField(columnName = "banner_id", foreign = true, foreignAutoRefresh = true)
    private AdvertisingBanner mBanner;
    @DatabaseField(columnName = "banner_type")
    private String mBannerType;
    /**
     * Eager collections are filled on each read, and the ArrayList initializers keep them non-null
     * and empty for an object built in code; foreignFieldName names the field in the child class
     * that points back here.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mAdsProvider")
    private Collection<AdsCard> mCards = new ArrayList<>();
    /**
     * Matched through the mProvider field of AdsStatistic.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mProvider")
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    @Override
    public Long getId() {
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

    @Override
    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public Collection<AdsCard> getCards() {
        return mCards;
    }

    /**
     * The provider column names the network; an unknown name is null.
     */
    public Type getType() {
        return Type.parse(mProvider);
    }

    public BannerType getBannerType() {
        return BannerType.parse(mBannerType);
    }

    public enum Type {
        MY_TARGET, MY_TARGET_BIG, MY_TARGET_MULTIFORMAT, MY_TARGET_WEB,
        RB_SERVER, RB_SERVER_BIG, RB_SERVER_MULTIFORMAT,
        GOOGLE, GOOGLE_BIG, GOOGLE_MULTIFORMAT, GOOGLE_X_NATIVE, GOOGLE_X_50, GOOGLE_X_250, GOOGLE_VIDEO,
        FACEBOOK, APPLOVIN_NATIVE;

        /** The downloader of the avatar images of the network's banners: straight from their urls. */
        public ImageDownloader getAvatarDownloader() {
            // Every constant gets a new direct url downloader on each call.
            return new DirectUrlImageDownloader();
        }

        static Type parse(String value) {
            for (Type type : values()) {
                // equalsIgnoreCase lets "google_big" match GOOGLE_BIG; a null value matches
                // nothing, so the loop ends and null is returned.
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum BannerType {
        DEFAULT, PARALLAX;

        static BannerType parse(String value) {
            // Any value other than "parallax" in any case, null included, gives DEFAULT.
            return PARALLAX.name().equalsIgnoreCase(value) ? PARALLAX : DEFAULT;
        }
    }
}
