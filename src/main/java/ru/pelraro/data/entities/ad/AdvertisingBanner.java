/*
 * Maps one banner of an advertising content, with its close rules, parallax places, a sender
 * pattern and the ad networks that can fill it. The providers are loaded eagerly and tried one at
 * a time: moveToNext advances a transient index, and getCurrentProvider returns the provider at
 * that index, or null before the first move and after the last. The index lives only in memory; it
 * is never stored and starts over after deserialization.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.j256.ormlite.field.ForeignCollectionField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One banner of an advertising content.
 */
@DatabaseTable(tableName = AdvertisingBanner.TABLE_NAME)
public class AdvertisingBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_banners";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "can_be_closed")
    private boolean mCanBeClosed;
    @DatabaseField(columnName = "type")
    private String mType;
    @DatabaseField(columnName = "close_timestamp")
    private long mCloseTimestamp;
    /**
     * Found by the eager banners collection of BannersContent through the field name mContent.
     */
    @DatabaseField(columnName = "content", foreign = true)
    private BannersContent mContent;
    @DatabaseField(columnName = "can_be_closed_alt")
    private boolean mCanBeClosedAlt;
    @DatabaseField(columnName = "parallax_places")
    private String mParallaxPlaces;
    @DatabaseField(columnName = "parallax_compact_places")
    private String mParallaxCompactPlaces;
    @DatabaseField(columnName = "sender_pattern")
    private String mSenderPattern;
    /**
     * Both collections find their rows through the name mBanner, which is the banner field of
     * AdsProvider and of AdsStatistic.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "mBanner")
    private Collection<AdsProvider> mProviders = new ArrayList<>();
    @ForeignCollectionField(eager = true, foreignFieldName = "mBanner")
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();
    /**
     * The provider in use: none (-1) until the first moveToNext, past the last one when all failed.
     */
    private transient int mCurrentProvider = -1;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Java leaves a transient int at 0 on deserialization and skips the field initializer,
        // which would make the first provider current without any moveToNext; resetting to -1
        // keeps the before-first state.
        mCurrentProvider = -1;
    }

    public long getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public BannersContent getContent() {
        return mContent;
    }

    public BannersContent getBannersContent() {
        return mContent;
    }

    public List<AdsProvider> getAdsProviders() {
        // A new list on each call, in the collection's iteration order, so changing it leaves the
        // banner's providers unchanged.
        return new ArrayList<>(mProviders);
    }

    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public AdsProvider getCurrentProvider() {
        List<AdsProvider> providers = getAdsProviders();
        // With two providers, index -1 gives null, 0 and 1 give them in order, and 2, reached
        // after three moves, gives null again.
        return mCurrentProvider >= 0 && mCurrentProvider < providers.size() ? providers.get(mCurrentProvider) : null;
    }

    public void moveToNext() {
        // No upper bound is checked; getCurrentProvider treats any index past the end as none
        // left.
        mCurrentProvider++;
    }

    public boolean canBeClosed() {
        return mCanBeClosed;
    }

    public boolean canBeClosedAlt() {
        return mCanBeClosedAlt;
    }

    public long getCloseTimestamp() {
        return mCloseTimestamp;
    }

    public String getParallaxPlaces() {
        return mParallaxPlaces;
    }

    public String getParallaxCompatPlaces() {
        return mParallaxCompactPlaces;
    }

    public String getSenderPattern() {
        return mSenderPattern;
    }

    public String toStringForAsserter() {
        // A short summary of the id, type, current index and provider count that leaves out the
        // nested objects.
        return "AdvertisingBanner{id=" + mId + ", type=" + mType + ", currentProvider=" + mCurrentProvider
                + ", providers=" + mProviders.size() + "}";
    }
}
