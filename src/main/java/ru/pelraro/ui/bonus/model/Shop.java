/*
 * Parcelable record of one shop: its name, address and working hours, all strings. writeToParcel
 * and CREATOR must agree on that order, since the three values share a type and a mismatch would
 * not fail but would mix them up; a null string comes back as null.
 */
package ru.pelraro.ui.bonus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shop of a partner; a blank address or working hours is not shown.
 */
public class Shop implements Parcelable {

    private final String name;
    private final String address;
    private final String workingHours;

    public Shop(String name, String address, String workingHours) {
        this.name = name;
        this.address = address;
        this.workingHours = workingHours;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(workingHours);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads give name, address and working
            // hours in the order they were written.
            return new Shop(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
