package ru.pelraro.flexsettings.field;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldSchemaTest {

    @Test
    public void strictKeysComeFromTheSchemaAndFreeKeysFromTheData() throws Exception {
        StrictObjectField root = FieldSchema.create("", new JSONObject("{\"flag\":\"boolean\",\"urls\":{\"*\":\"string\"}}"))
                .asStrictObjectField();

        assertThrows(IllegalArgumentException.class, () -> root.getField("other"));
        assertThrows(IllegalStateException.class, () -> root.getField("flag").asStringField());
        FreeObjectField urls = root.getField("urls").asFreeObjectField();
        assertThrows(IllegalArgumentException.class, () -> urls.getField("a"));
        Field added = urls.addField("a");
        assertSame(added, urls.addField("a"));
        assertSame(added, urls.getField("a").asStringField());
    }
}
