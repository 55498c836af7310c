package ru.pelraro.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IndexAndBufferTest {

    @Test
    public void indexFindsValuesByWordAndPrefix() {
        PatriciaTrieIndex<Integer> index = new PatriciaTrieIndex<>();
        index.put("  Hello   World ", 2);
        index.put("help hello", 1);
        assertNull(index.put("", 3));
        assertEquals(Arrays.asList(1, 2), index.get("hello"));
        assertEquals(Arrays.asList(2), index.get("world"));
        List<Integer> byPrefix = new ArrayList<>();
        for (List<Integer> values : index.getByPrefix("hel")) {
            byPrefix.addAll(values);
        }
        assertEquals(Arrays.asList(1, 2, 1), byPrefix);

        Index<String, Integer> copy = index.copy();
        index.remove("Hello world", 2);
        assertEquals(Arrays.asList(1), index.get("hello"));
        assertNull(index.get("world"));
        assertEquals(Arrays.asList(1, 2), copy.get("hello"));
    }

    @Test
    public void bufferHoldsOperationsUntilTheLastUnlock() {
        final List<String> applied = new ArrayList<>();
        OperationsBuffer<String> buffer = new OperationsBuffer<String>() {
            @Override
            protected void applyOperations(List<Operation<String>> operations) {
                for (Operation<String> operation : operations) {
                    operation.apply("x");
                }
            }
        };
        buffer.lock();
        buffer.lock();
        buffer.addOperation(item -> applied.add("first " + item));
        buffer.addOperation(item -> applied.add("second " + item));
        buffer.unlock();
        assertTrue(applied.isEmpty());
        buffer.unlock();
        assertEquals(Arrays.asList("first x", "second x"), applied);
        buffer.addOperation(item -> applied.add("third " + item));
        assertEquals(3, applied.size());
    }
}
