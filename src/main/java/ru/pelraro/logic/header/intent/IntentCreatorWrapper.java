/*
 * Decorates another intent creator so that it always builds its intent from a fixed HeaderInfo
 * captured at construction, whatever header the caller passes in. The wrapped creator and the
 * fixed header travel together through a Parcel. writeToParcel writes them and CREATOR reads them
 * back in the same order.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * Wrap intent creator, replacing original HeaderInfo, with provided one
 */
public class IntentCreatorWrapper implements IntentCreator {
    private static final long serialVersionUID = -7453037790559566593L;
    private final IntentCreator mWrappedIntentCreator;
    private final HeaderInfo mHeaderInfo;

    public IntentCreatorWrapper(IntentCreator wrappedIntentCreator, HeaderInfo headerInfo) {
        mWrappedIntentCreator = wrappedIntentCreator;
        mHeaderInfo = headerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mWrappedIntentCreator, flags);
        dest.writeParcelable(mHeaderInfo, flags);
    }

    @Override
    public Intent createIntent(Context context, HeaderInfo originalHeaderInfo) {
        // originalHeaderInfo is not used; the header given to the constructor is passed to the
        // wrapped creator instead.
        return mWrappedIntentCreator.createIntent(context, mHeaderInfo);
    }

    public static final Parcelable.Creator<IntentCreatorWrapper> CREATOR = new Parcelable.Creator<IntentCreatorWrapper>() {
        @Override
        public IntentCreatorWrapper createFromParcel(Parcel source) {
            // Reads must follow the write order in writeToParcel: the wrapped creator first, then
            // the header.
            IntentCreator wrapped = source.readParcelable(IntentCreator.class.getClassLoader());
            HeaderInfo info = source.readParcelable(HeaderInfo.class.getClassLoader());
            return new IntentCreatorWrapper(wrapped, info);
        }

        @Override
        public IntentCreatorWrapper[] newArray(int size) {
            return new IntentCreatorWrapper[size];
        }
    };
}
