/*
 * Immutable value class for one offline bonus, passed to the bonus fragment as a Parcelable.
 * Partner and PromoCode travel as nested parcelables, and the two dates travel as their
 * millisecond times. The parcel constructor and writeToParcel must keep the same field order.
 */
package ru.pelraro.ui.bonus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An offline bonus: a partner's discount with its promo code, the period it runs and its terms.
 */
public class Bonus implements Parcelable {

    private final Partner partner;
    private final PromoCode promoCode;
    private final String details;
    private final String imageUrl;
    private final Date startDate;
    private final Date endDate;
    private final String discount;
    private final String termsOfAction;

    public Bonus(Partner partner, PromoCode promoCode, String details, String imageUrl, Date startDate,
                 Date endDate, String discount, String termsOfAction) {
        this.partner = partner;
        this.promoCode = promoCode;
        this.details = details;
        this.imageUrl = imageUrl;
        this.startDate = startDate;
        this.endDate = endDate;
        this.discount = discount;
        this.termsOfAction = termsOfAction;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later field.
     */
    protected Bonus(Parcel in) {
        partner = in.readParcelable(Partner.class.getClassLoader());
        promoCode = in.readParcelable(PromoCode.class.getClassLoader());
        details = in.readString();
        imageUrl = in.readString();
        // Each date comes back as a new Date holding the same millisecond time, not as the same
        // instance.
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
        discount = in.readString();
        termsOfAction = in.readString();
    }

    public Partner getPartner() {
        return partner;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public String getDetails() {
        return details;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTermsOfAction() {
        return termsOfAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(partner, flags);
        dest.writeParcelable(promoCode, flags);
        dest.writeString(details);
        dest.writeString(imageUrl);
        // getTime is called on both dates, so a Bonus can be parcelled only when both dates are
        // non-null.
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
        dest.writeString(discount);
        dest.writeString(termsOfAction);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild a Bonus and arrays of
     * them.
     */
    public static final Creator<Bonus> CREATOR = new Creator<Bonus>() {
        @Override
        public Bonus createFromParcel(Parcel in) {
            return new Bonus(in);
        }

        @Override
        public Bonus[] newArray(int size) {
            return new Bonus[size];
        }
    };
}
