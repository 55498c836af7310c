/*
 * Holds a snapshot of push filter settings: a list of filter items and one group filter for each
 * filter type, plus the id of the last recorded filter action. The snapshot is built from
 * defaults, from maps handed in by the caller, or from a Parcel; writeToParcel and the Parcel
 * constructor must keep the same field order. LoadFiltersObserver and PushFilterEditor create
 * default instances, which report every group as disabled. The nested predicate and the two
 * transformers let callers filter and map items with Apache Commons Collections.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.collections4.Transformer;
import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.pushfilters.PushFilter.Type;

public class FilterAccessor implements Parcelable {

    /**
     * Maps an item to its item id, for collecting ids out of item lists.
     */
    public static final Transformer<PushFilterItem, Long> CONVERTER_FILTERS_TO_ITEM_ID = new Transformer<PushFilterItem, Long>() {
        @Override
        public Long transform(final PushFilterItem object) {
            return object.getItemId();
        }
    };
    public static final Transformer<PushFilter, Long> CONVERTER_FILTERS_TO_ID = new Transformer<PushFilter, Long>() {
        @Override
        public Long transform(final PushFilter object) {
            return object.getId();
        }
    };
    public static final Creator<FilterAccessor> CREATOR = new Creator<FilterAccessor>() {
        @Override
        public FilterAccessor createFromParcel(Parcel source) {
            return new FilterAccessor(source);
        }

        @Override
        public FilterAccessor[] newArray(int size) {
            return new FilterAccessor[size];
        }
    };
    private final Long mLastActionId;
    private final Map<Type, PushFilter> mFilterGroups;
    private final Map<Type, List<PushFilterItem>> mFilters;

    /**
     * Default snapshot: every Type gets an empty list and a group filter with state false, and the
     * last action id is -1, so isEnabled returns false.
     */
    public FilterAccessor() {
        mFilterGroups = new HashMap<>();
        mFilters = new HashMap<>();
        for (Type types: Type.values()) {
            mFilters.put(types, Collections.<PushFilterItem>emptyList());
            mFilterGroups.put(types, new PushGroupFilterEntity(types, false));
        }
        mLastActionId = -1L;
    }

    public FilterAccessor(Map<Type, List<PushFilterItem>> filters,
            Map<Type, PushFilter> groupFilters, Long lastActionId) {
        // The maps are kept as given, not copied, so later changes made by the caller show through
        // this instance.
        mFilters = filters;
        mFilterGroups = groupFilters;
        mLastActionId = lastActionId;
    }

    protected FilterAccessor(Parcel in) {
        // Reads in the order writeToParcel wrote: item map, then group map, then last action id. A
        // key of -1 restores a null Type; other keys are ordinals, so writer and reader need the
        // same Type declaration order.
        int filterSize = in.readInt();
        mFilters = new HashMap<Type, List<PushFilterItem>>(filterSize);
        for (int i = 0; i < filterSize; i++) {
            int nextInt = in.readInt();
            Type key = nextInt == -1 ? null : Type.values()[nextInt];
            // Items are rebuilt with PushFilterEntity.CREATOR, so each written item must have been
            // a PushFilterEntity for the read to line up.
            ArrayList<PushFilterItem> value = new ArrayList<PushFilterItem>(in.createTypedArrayList(PushFilterEntity.CREATOR));
            mFilters.put(key, value);
        }
        int filterGroupsSize = in.readInt();
        mFilterGroups = new HashMap<>(filterGroupsSize);
        for (int i = 0; i < filterGroupsSize; i++) {
            int nextInt = in.readInt();
            Type key = nextInt == -1 ? null : Type.values()[nextInt];
            PushFilter value = in.readParcelable(PushFilter.class.getClassLoader());
            mFilterGroups.put(key, value);
        }
        mLastActionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final FilterAccessor that = (FilterAccessor) o;
        if (!mFilters.equals(that.mFilters)) {
            return false;
        }
        if (!mFilterGroups.equals(that.mFilterGroups)) {
            return false;
        }
        return mLastActionId.equals(that.mLastActionId);
    }

    @Override
    public int hashCode() {
        int result = mFilters.hashCode();
        result = 31 * result + mFilterGroups.hashCode();
        result = 31 * result + mLastActionId.hashCode();
        return result;
    }

    /**
     * Returns true as soon as any group filter has state true; an empty group map gives false.
     */
    public boolean isEnabled() {
        Collection<PushFilter> pushFilters = mFilterGroups.values();
        for (PushFilter pushFilter : pushFilters) {
            if (pushFilter.getState()) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    public List<PushFilterItem> get(final Type type) {
        return mFilters.get(type);
    }

    public PushFilter getGroupFilter(Type serviceType) {
        return mFilterGroups.get(serviceType);
    }

    @NotNull
    public Long getLastActionId() {
        return mLastActionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = mFilters.size();
        dest.writeInt(size);
        for (Map.Entry<Type, List<PushFilterItem>> entry : mFilters.entrySet()) {
            // Writes the enum ordinal, or -1 for a null key, matching the decoding in the Parcel
            // constructor.
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeInt(mFilterGroups.size());
        for (Map.Entry<Type, PushFilter> entry : mFilterGroups.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeParcelable(entry.getValue(), flags);
        }
        // writeValue tags the value's type, so a null id comes back as null through readValue.
        dest.writeValue(mLastActionId);
    }

    /**
     * Matches items whose state equals the given state and, when an account name was given, whose
     * account also equals it.
     */
    public static class PushFilterByParams implements Predicate<PushFilterItem> {

        private final boolean mState;
        private final String mAccountName;

        public PushFilterByParams(boolean state) {
            this(null, state);
        }

        public PushFilterByParams(String accountName, boolean state) {
            mAccountName = accountName;
            mState = state;
        }

        @Override
        public boolean evaluate(final PushFilterItem object) {
            // Example: with account "a" and state true, an item for account "a" with state false
            // is rejected. With the one-argument constructor the account is not checked at all.
            if (mAccountName != null) {
                final String objectAccount = object.getAccount();
                return objectAccount.equals(mAccountName) && object.getState() == mState;
            } else {
                return object.getState() == mState;
            }

        }
    }
}
