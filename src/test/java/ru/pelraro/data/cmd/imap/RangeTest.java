package ru.pelraro.data.cmd.imap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RangeTest {

    private static final List<String> ITEMS = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h");

    @Test
    public void subListOfClampsToTheCollection() {
        assertEquals(Arrays.asList("f", "g", "h"), Range.ofOffsetLength(5, 10).subListOf(ITEMS));
        assertEquals(Arrays.asList("c", "d"), Range.forPage(1, 2).subListOf(ITEMS));
        assertEquals(Collections.emptyList(), Range.ofOffsetLength(9, 3).subListOf(ITEMS));
    }

    @Test
    public void betweenTakesBothEndsInAnyOrder() {
        Range range = Range.between(5, 3);
        assertEquals(3, range.getStart());
        assertEquals(6, range.getEnd());
        assertEquals(5, range.getLastIndex());
        assertEquals(Range.between(3, 5), range);
    }

    @Test
    public void intersectKeepsTheOverlapOrNothing() {
        assertEquals(Range.between(4, 6), Range.between(2, 6).intersect(Range.between(4, 9)));
        assertEquals(0, Range.between(0, 2).intersect(Range.between(3, 4)).getLength());
        assertEquals(0, Range.between(0, 2).intersect(Range.ofOffsetLength(1, 0)).getLength());
        assertEquals(Range.between(5, 7), Range.between(2, 4).shift(3));
    }

    @Test
    public void negativeLengthIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> Range.forPage(1, -1));
    }

    @Test
    public void mimeTypeWritesTypeAndSubtype() {
        assertEquals("text/html", MimeType.TEXT_HTML.toString());
        assertEquals("multipart/*", MimeType.MULTIPART_GENERIC.toString());
    }
}
