/*
 * CacheField "title" uses List::add to tell the listener. update returns whether the value changed
 * and tells the listener only then. notifyCached replays the cached value, and clear forgets it,
 * so the same value counts as a change again.
 */
package ru.pelraro.logic.eventcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.util.log.Log;

@RunWith(RobolectricTestRunner.class)
public class CacheFieldTest {

    @Test
    public void listenerHearsOnlyChangedValues() {
        Log log = Log.getLog(CacheFieldTest.class);
        CacheField<String, List<String>> field = new CacheField<>("title", List::add);
        List<String> heard = new ArrayList<>();

        assertTrue(field.update(log, heard, "Inbox"));
        assertFalse(field.update(log, heard, "Inbox"));
        assertTrue(field.update(log, heard, "Sent"));
        field.notifyCached(log, heard);
        field.clear(log);
        field.notifyCached(log, heard);
        assertTrue(field.update(log, heard, "Sent"));

        // Trace: "Inbox" is new, the repeat adds nothing, "Sent" is a change, notifyCached replays
        // "Sent", notifyCached after clear adds nothing, and "Sent" after clear counts as new.
        assertEquals(List.of("Inbox", "Sent", "Sent", "Sent"), heard);
    }
}
