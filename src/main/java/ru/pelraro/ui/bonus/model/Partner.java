/*
 * Parcelable holder of a partner's title and its shops, so the pair can travel in an Intent or
 * Bundle. writeToParcel and CREATOR must keep one field order: the title first, then the shops as
 * a typed list rebuilt through Shop.CREATOR.
 */
package ru.pelraro.ui.bonus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The partner giving a bonus, and its shops.
 */
public class Partner implements Parcelable {

    private final String title;
    private final List<Shop> shops;

    public Partner(String title, List<Shop> shops) {
        this.title = title;
        this.shops = shops;
    }

    public String getTitle() {
        return title;
    }

    public List<Shop> getShops() {
        return shops;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A null shop list is written as a marker that createTypedArrayList reads back as null, so
        // the round trip keeps null apart from an empty list.
        dest.writeTypedList(shops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in.readString(), in.createTypedArrayList(Shop.CREATOR));
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
}
