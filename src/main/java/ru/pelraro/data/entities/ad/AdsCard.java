/*
 * Maps one advertising card row of the ads_card table through ORMLite annotations. Each card holds
 * its tracking and deep links, a card number, its provider and image rows loaded along with it,
 * and an eagerly loaded statistics collection. Equality and hashing use the id, links, card
 * number, statistics and image, while ordering uses only the card number. The banner is reached
 * through the provider, and mapFrom copies stored state from one instance into another.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;

@DatabaseTable(tableName = AdsCard.TABLE_NAME)
public class AdsCard implements BaseColumns, Identifier<Long>, Serializable, EntityMapper<AdsCard>, Comparable<AdsCard>, TrackModel {

	public static final String COL_NAME_ADVERTISING_PROVIDER_ID = "provider_id";
	public static final String COL_NAME_DEEP_LINK = "deep_link";
	public static final String COL_NAME_CARD_IMAGES = "card_images";
	public static final String COL_NAME_STATISTIC_COLLECTION = "statistic";
	public static final String COL_NAME_CARD_ID = "card_id";
	public static final String COL_NAME_TRACK_LINK = "tracking_link";
	public static final String TABLE_NAME = "ads_card";
	private static final long serialVersionUID = 6109490110057570492L;

	/**
	 * Assigned by the database on insert; because equals and hashCode include it, a card's hash
	 * changes once the card is stored.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long _id;

	@DatabaseField(columnName = COL_NAME_TRACK_LINK)
	private String mTrackLink;

	@DatabaseField(columnName = COL_NAME_DEEP_LINK)
	private String mDeepLink;

	@DatabaseField(columnName = COL_NAME_CARD_ID)
	private int mCardId;

	/**
	 * eager = true makes ORMLite fill this collection whenever the card is read; the empty list
	 * gives a new card a non-null collection.
	 */
	@ForeignCollectionField(columnName = COL_NAME_STATISTIC_COLLECTION, eager = true)
	private Collection<AdsStatistic> mStatistics = new ArrayList<>();

	/**
	 * foreignAutoRefresh loads the full provider row together with the card, which getBanner
	 * depends on.
	 */
	@DatabaseField(columnName = COL_NAME_ADVERTISING_PROVIDER_ID, foreign = true, foreignAutoRefresh = true)
	private AdsProvider mAdsProvider;

	@DatabaseField(columnName = COL_NAME_CARD_IMAGES, foreign = true, foreignAutoRefresh = true)
	private AdsCardImage mCardImage;

	public AdsProvider getAdsProvider() {
		return mAdsProvider;
	}

	@Override
	public AdvertisingBanner getBanner() {
		// Throws NullPointerException when no provider has been set.
		return getAdsProvider().getBanner();
	}

	public int getCardId() {
		return mCardId;
	}

	public AdsCardImage getCardImages() {
		return mCardImage;
	}

	public String getDeepLink() {
		return mDeepLink;
	}

	@Override
	public Collection<AdsStatistic> getStatistics() {
		return mStatistics;
	}

	public String getTrackLink() {
		return mTrackLink;
	}

	public void setAdsProvider(@NonNull AdsProvider adsProvider) {
		mAdsProvider = adsProvider;
	}

	public void setCardId(int cardId) {
		mCardId = cardId;
	}

	public void setCardImages(AdsCardImage cardImage) {
		mCardImage = cardImage;
	}

	public void setDeepLink(String deepLink) {
		mDeepLink = deepLink;
	}

	public void setStatistics(Collection<AdsStatistic> statistics) {
		mStatistics = statistics;
	}

	public void setTrackLink(String trackLink) {
		mTrackLink = trackLink;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		AdsCard adsCard = (AdsCard) o;

		if (_id != adsCard._id) {
			return false;
		}
		if (mCardId != adsCard.mCardId) {
			return false;
		}
		if (mTrackLink != null ? !mTrackLink.equals(adsCard.mTrackLink) : adsCard.mTrackLink != null) {
			return false;
		}
		if (mDeepLink != null ? !mDeepLink.equals(adsCard.mDeepLink) : adsCard.mDeepLink != null) {
			return false;
		}
		if (mStatistics != null ? !mStatistics.equals(adsCard.mStatistics) : adsCard.mStatistics != null) {
			return false;
		}

		if (mCardImage != null ? !mCardImage.equals(adsCard.mCardImage) : adsCard.mCardImage != null) {
			return false;
		}

		// Reached only when id, card number, both links, statistics and image all match; the
		// provider takes no part in the comparison.
		return true;
	}

	@Override
	public int hashCode() {
		long id = _id;
		// Folds the 64-bit id into an int by xoring its high and low halves, e.g. id 4294967296
		// becomes 4294967296 ^ 1, which casts to 1.
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + (mTrackLink != null ? mTrackLink.hashCode() : 0);
		result = 31 * result + (mDeepLink != null ? mDeepLink.hashCode() : 0);
		result = 31 * result + mCardId;
		result = 31 * result + (mStatistics != null ? mStatistics.hashCode() : 0);
		result = 31 * result + (mCardImage != null ? mCardImage.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(@NonNull AdsCard o) {
		// Orders ascending by card number alone, using comparisons rather than subtraction so that
		// Integer.MIN_VALUE against 1 gives -1 instead of an overflowed difference.
		return mCardId == o.mCardId? 0: (mCardId < o.mCardId ? -1: 1);
	}

	@Override
	public Long getId() {
		return _id;
	}

	@Override
	public void mapFrom(AdsCard from, AdsCard to) {
		// Copies every persisted field except the provider, which keeps its old value in to;
		// afterwards both cards share the same statistics collection object.
		to._id = from._id;
		to.mTrackLink = from.mTrackLink;
		to.mDeepLink = from.mDeepLink;
		to.mCardId = from.mCardId;
		to.mStatistics = from.mStatistics;
		to.mCardImage = from.mCardImage;
	}

	@Override
	public void setId(Long aLong) {
		// Auto-unboxing throws NullPointerException for a null argument.
		_id = aLong;
	}
}
