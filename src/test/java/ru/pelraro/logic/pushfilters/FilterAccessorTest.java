package ru.pelraro.logic.pushfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.logic.pushfilters.PushFilter.Type;

@RunWith(RobolectricTestRunner.class)
public class FilterAccessorTest {

    private static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void filtersSurviveTheParcel() {
        Map<Type, List<PushFilterItem>> items = new HashMap<>();
        items.put(Type.FOLDER, Arrays.<PushFilterItem>asList(
                new PushFilterEntity(950, Type.FOLDER, "a@b.ru", false),
                new PushFilterEntity(1, Type.FOLDER, "c@b.ru", "Inbox")));
        Map<Type, PushFilter> groups = new HashMap<>();
        groups.put(Type.FOLDER, new PushGroupFilterEntity(4, Type.FOLDER, false));
        groups.put(Type.SERVICE, new PushGroupFilterEntity(5, Type.SERVICE, true));
        FilterAccessor accessor = new FilterAccessor(items, groups, 12L);

        FilterAccessor copy = throughParcel(accessor, FilterAccessor.CREATOR);

        assertEquals(accessor, copy);
        assertTrue(copy.isEnabled());
        assertEquals("Inbox", copy.get(Type.FOLDER).get(1).getTitle());
        assertFalse(new FilterAccessor().isEnabled());

        PushFilterActionEntity action = new PushFilterActionEntity(3, 950, PushFilterAction.Type.ITEM_CLICK, true);
        PushFilterActionEntity actionCopy = throughParcel(action, PushFilterActionEntity.CREATOR);
        assertEquals(action, actionCopy);
        assertEquals(Long.valueOf(3), actionCopy.getGeneratedId());
    }
}
