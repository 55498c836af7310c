/*
 * Maps one advertising content row: its type, where it is shown, the injection settings, and its
 * banners and statistic urls. Banners and statistics are loaded eagerly through back references
 * named mContent, and the two injection columns are handed out together as one
 * AdvertisingSettingsImpl.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One set of advertising content, of one content type, for one place of the app.
 */
@DatabaseTable(tableName = BannersContent.TABLE_NAME)
public class BannersContent implements Serializable, AdvertisingContent {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_content";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "content_type")
    private String mContentType;
    /**
     * SERIALIZABLE stores the AdLocation as Java serialized bytes, so the fields and
     * serialVersionUID of AdLocation must stay compatible for stored rows to be read back.
     */
    @DatabaseField(columnName = "location", dataType = DataType.SERIALIZABLE)
    private AdLocation mLocation;
    @DatabaseField(columnName = "letter_injection_min")
    private int mLetterInjectionMin;
    @DatabaseField(columnName = "prefetch_distance")
    private int mPrefetchDistance;
    @ForeignCollectionField(eager = true, foreignFieldName = "mContent")
    private Collection<AdvertisingBanner> mBanners = new ArrayList<>();
    @ForeignCollectionField(eager = true, foreignFieldName = "mContent")
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    public Long getId() {
        // The primitive id is boxed on return.
        return mId;
    }

    public String getContentType() {
        return mContentType;
    }

    public AdLocation getLocation() {
        return mLocation;
    }

    public Collection<AdvertisingBanner> getBanners() {
        return mBanners;
    }

    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public AdvertisingSettingsImpl getSettings() {
        // A new settings object on each call, copying the two columns.
        return new AdvertisingSettingsImpl(mLetterInjectionMin, mPrefetchDistance);
    }
}
