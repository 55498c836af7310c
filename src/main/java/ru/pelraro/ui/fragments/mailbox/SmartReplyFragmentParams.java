/*
 * An immutable set of five smart-reply flags passed between screens, which can be carried in a
 * Bundle either as a Serializable or as a Parcelable. Callers build instances with the nested
 * Builder, or copy an existing instance into a Builder to change a few flags. Parcel writing and
 * reading must handle the flags in the same fixed order. The read-only accessors expose each flag
 * to the receiving screen.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SmartReplyFragmentParams implements Serializable, Parcelable {
    private static final long serialVersionUID = 268894037761997631L;

    /**
     * Android calls this factory to rebuild instances from a Parcel and to allocate typed arrays
     * when unparcelling lists.
     */
    public static final Parcelable.Creator<SmartReplyFragmentParams> CREATOR = new Parcelable.Creator<SmartReplyFragmentParams>() {
        @Override
        public SmartReplyFragmentParams createFromParcel(Parcel in) {
            return new SmartReplyFragmentParams(in);
        }

        @Override
        public SmartReplyFragmentParams[] newArray(int size) {
            return new SmartReplyFragmentParams[size];
        }
    };

    /**
     * Reads one byte per flag in exactly the order writeToParcel writes them, and any nonzero byte
     * becomes true. Reordering either side without the other would silently swap flags.
     */
    protected SmartReplyFragmentParams(Parcel in) {
        mHasSmartReply = in.readByte() != 0;
        mBeenViewedSmartReply = in.readByte() != 0;
        mIsLaunchFromSmartReply = in.readByte() != 0;
        mHasStageSmartReply = in.readByte() != 0;
        mIsDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as a single byte, 1 or 0, in the order the Parcel constructor
        // expects.
        dest.writeByte((byte) (mHasSmartReply ? 1 : 0));
        dest.writeByte((byte) (mBeenViewedSmartReply ? 1 : 0));
        dest.writeByte((byte) (mIsLaunchFromSmartReply ? 1 : 0));
        dest.writeByte((byte) (mHasStageSmartReply ? 1 : 0));
        dest.writeByte((byte) (mIsDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Accumulates flags before construction. Every flag starts false until a setter is called.
     */
    public static class Builder implements Serializable {
        private boolean mHasSmartReply;
        private boolean mBeenViewedSmartReply;
        private boolean mIsLaunchFromSmartReply;
        private boolean mIsDefault;
        private boolean mHasStageSmartReply;

        public Builder() {
        }

        /**
         * Seeds the builder with all five flags of an existing instance, so a caller can change
         * one flag and build a modified copy.
         */
        public Builder(SmartReplyFragmentParams smartReplyParams) {
            mHasSmartReply = smartReplyParams.mHasSmartReply;
            mBeenViewedSmartReply = smartReplyParams.mBeenViewedSmartReply;
            mIsLaunchFromSmartReply = smartReplyParams.mIsLaunchFromSmartReply;
            mIsDefault = smartReplyParams.mIsDefault;
            mHasStageSmartReply= smartReplyParams.mHasStageSmartReply;
        }

        /**
         * The flags are copied into the new object at build time, so later setter calls on this
         * builder do not affect objects already built.
         */
        public SmartReplyFragmentParams build() {
            return new SmartReplyFragmentParams(this);
        }

        /**
         * Every setter returns this so calls can be chained before build().
         */
        public Builder setBeenViewedSmartReply(boolean beenViewedSmartReply) {
            this.mBeenViewedSmartReply = beenViewedSmartReply;
            return this;
        }

        public Builder setHasSmartReply(boolean hasSmartReply) {
            this.mHasSmartReply = hasSmartReply;
            return this;
        }

        public Builder setHasStageSmartReply(boolean hasStageSmartReply){
            this.mHasStageSmartReply = hasStageSmartReply;
            return this;
        }

        public Builder setIsDefault(boolean isDefault) {
            this.mIsDefault = isDefault;
            return this;
        }

        public Builder setIsLaunchFromSmartReply(boolean isLaunchFromSmartReply) {
            this.mIsLaunchFromSmartReply = isLaunchFromSmartReply;
            return this;
        }
    }

    /**
     * The final fields make a built instance immutable. A change always goes through a new
     * Builder.
     */
    private final boolean mHasSmartReply;
    private final boolean mBeenViewedSmartReply;
    private final boolean mIsLaunchFromSmartReply;
    private final boolean mIsDefault;
    private final boolean mHasStageSmartReply;

    protected SmartReplyFragmentParams(Builder builder) {
        mHasSmartReply = builder.mHasSmartReply;
        mBeenViewedSmartReply = builder.mBeenViewedSmartReply;
        mIsLaunchFromSmartReply = builder.mIsLaunchFromSmartReply;
        mHasStageSmartReply = builder.mHasStageSmartReply;
        mIsDefault = builder.mIsDefault;
    }

    public boolean beenViewedSmartReply() {
        return mBeenViewedSmartReply;
    }

    public boolean hasSmartReply() {
        return mHasSmartReply;
    }

    public boolean hasStageSmartReply() {
        return mHasStageSmartReply;
    }

    public boolean isDefaultSmartReply() {
        return mIsDefault;
    }

    public boolean isLaunchFromSmartReply() {
        return mIsLaunchFromSmartReply;
    }

    @Override
    public String toString() {
        return "SmartReplyFragmentParams [mHasSmartReply=" + mHasSmartReply
            + ", mBeenViewedSmartReply=" + mBeenViewedSmartReply
            + ", mIsLaunchFromSmartReply=" + mIsLaunchFromSmartReply + ", mIsDefault="
            + mIsDefault + "]";
    }

}
