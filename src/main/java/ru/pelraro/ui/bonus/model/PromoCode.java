/*
 * Parcelable pair of a redeem code and the URL of its barcode image. Both are plain strings,
 * written as code then barcode; CREATOR must read them in that order, because swapping them would
 * not fail but would silently exchange the two values.
 */
package ru.pelraro.ui.bonus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The code a bonus is redeemed with, and the url of its barcode image.
 */
public class PromoCode implements Parcelable {

    private final String code;
    private final String barcode;

    public PromoCode(String code, String barcode) {
        this.code = code;
        this.barcode = barcode;
    }

    public String getCode() {
        return code;
    }

    public String getBarcode() {
        return barcode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(barcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromoCode> CREATOR = new Creator<PromoCode>() {
        @Override
        public PromoCode createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first read becomes the code and the
            // second the barcode.
            return new PromoCode(in.readString(), in.readString());
        }

        @Override
        public PromoCode[] newArray(int size) {
            return new PromoCode[size];
        }
    };
}
