/*
 * Robolectric tests for the in-memory mail caches and their helpers. MetaThreadsCache and
 * MailThreadRepresentationCache notify a ResourceObserver registered on an observable backed by a
 * MailUriMapper, and the representation cache keeps per-field indexes. PatriciaTrieIndex maps
 * words and word prefixes of text keys to values, and OperationsBuffer defers work while locked.
 * The counters live in one-element arrays so the anonymous observers can increment them.
 */
package ru.pelraro.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    @Test
    public void metaThreadsCacheKeepsThreadsWithMessagesAndNotifiesOncePerLock() {
        final int[] changes = {0};
        ResourceObservable observable = new ResourceObservable() {
        };
        observable.setUriMapper(new MailUriMapper());
        // The observer's type is the meta_threads content type, so it counts only the
        // notifications this cache sends.
        observable.registerObserver(new ResourceObserver(MailUriMapper.CONTENT_TYPE + "meta_threads") {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        final MailboxProfile profile = new MailboxProfile("a@x.ru");
        MetaThreadsCache cache = new MetaThreadsCache(contextOf(profile), observable);

        // While locked, the three puts raise no change; the single unlock then reports them as one
        // change.
        cache.lock();
        cache.putItem(1, new MetaThread(1, "a@x.ru", 0, 3));
        cache.putItem(2, new MetaThread(2, "a@x.ru", 950, 1));
        cache.putItem(3, new MetaThread(3, "b@x.ru", 0, 2));
        assertEquals(0, changes[0]);
        cache.unlock();
        assertEquals(1, changes[0]);

        assertEquals(3, cache.getById(1).getMessagesCount());
        assertNull(cache.getByIdForAccount(3, "a@x.ru"));
        assertEquals(1, cache.getAllForFolder("a@x.ru", 0L).size());
        // A put with a zero messages count drops the thread instead of storing it; outside a lock
        // it notifies at once, taking changes to 2.
        cache.putItem(2, new MetaThread(2, "a@x.ru", 950, 0));
        assertNull(cache.getById(2));
        assertEquals(2, cache.getAll().size());
        assertEquals(2, changes[0]);
    }


    private static MailThreadRepresentation representation(int id, String account, String threadId, long folder, String last) {
        MailThreadRepresentation representation = new MailThreadRepresentation();
        representation.setId(id);
        representation.setMailThread(new MailThread(account, threadId));
        representation.setFolderId(folder);
        representation.setLastMessageId(last);
        return representation;
    }

    @Test
    public void representationCacheFindsItemsByFolderAndAccount() {
        final int[] changes = {0};
        ResourceObservable observable = new ResourceObservable() {
        };
        observable.setUriMapper(new MailUriMapper());
        observable.registerObserver(new ResourceObserver(MailThreadRepresentation.CONTENT_TYPE) {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        final MailboxProfile profile = new MailboxProfile("a@x.ru");
        MailThreadRepresentationCache cache = new MailThreadRepresentationCache(contextOf(profile), observable);
        cache.put(1, representation(1, "a@x.ru", "t1", 0, "100"));
        cache.put(2, representation(2, "a@x.ru", "t2", 0, "300"));
        cache.put(3, representation(3, "b@x.ru", "t3", 950, "200"));

        // Each index list is ordered by last message id, highest first: folder 0 holds 2 ("300")
        // before 1 ("100").
        assertEquals(Arrays.asList(2, 1), ids(cache.getByIndex(CacheIndexField.FOLDER_ID, 0L)));
        assertEquals(Arrays.asList(3), ids(cache.getByIndex(CacheIndexField.ACCOUNT_NAME, "b@x.ru")));

        // Moving item 1 to folder 950 has to take it out of the folder 0 list as well as add it
        // after 3 ("200").
        cache.update(representation(1, "a@x.ru", "t1", 950, "100"));
        assertEquals(Arrays.asList(2), ids(cache.getByIndex(CacheIndexField.FOLDER_ID, 0L)));
        assertEquals(Arrays.asList(3, 1), ids(cache.getByIndex(CacheIndexField.FOLDER_ID, 950L)));
        // Only item 2 is passed, yet items 3 and 1 stay; item 2 moves into folder 950 and sorts
        // first with "300".
        cache.replaceAll(Arrays.asList(new CacheObjectHolder<>(2, representation(2, "a@x.ru", "t2", 950, "300"))));
        assertEquals(Arrays.asList(2, 3, 1), ids(cache.getByIndex(CacheIndexField.FOLDER_ID, 950L)));
        cache.remove(3);
        assertEquals(Arrays.asList(2, 1), ids(cache.getByIndex(CacheIndexField.ACCOUNT_NAME, "a@x.ru")));
        assertNull(cache.get(3));
        assertEquals(2, cache.size());
        // Six notifications, one per mutating call: three puts, the update, replaceAll and remove.
        assertEquals(6, changes[0]);
    }

    /**
     * Collects ids in list order, so the assertions check ordering as well as membership.
     */
    private static List<Integer> ids(List<MailThreadRepresentation> representations) {
        List<Integer> ids = new ArrayList<>();
        for (MailThreadRepresentation representation : representations) {
            ids.add(representation.getId());
        }
        return ids;
    }

    @Test
    public void indexFindsValuesByWordAndPrefix() {
        PatriciaTrieIndex<Integer> index = new PatriciaTrieIndex<>();
        // Keys are split on whitespace and matched without regard to case, so this key indexes the
        // words hello and world. An empty key yields null from put.
        index.put("  Hello   World ", 2);
        index.put("help hello", 1);
        assertNull(index.put("", 3));
        // Values under a word come back as [1, 2], although 2 was put first.
        assertEquals(Arrays.asList(1, 2), index.get("hello"));
        assertEquals(Arrays.asList(2), index.get("world"));
        List<Integer> byPrefix = new ArrayList<>();
        // getByPrefix yields one list per matching word: hello gives [1, 2], then help gives [1].
        for (List<Integer> values : index.getByPrefix("hel")) {
            byPrefix.addAll(values);
        }
        assertEquals(Arrays.asList(1, 2, 1), byPrefix);

        // The copy is independent. The removal below, whose key differs only in case and spacing,
        // takes 2 out of both words of the original and leaves world empty, so get returns null,
        // while the copy still lists 1 and 2 under hello.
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
        // Locks nest: the first unlock leaves the lock still held, so nothing runs until the
        // second one. Once fully unlocked, a newly added operation is applied at once.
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

    /**
     * Wraps the profile in a BaseMailboxContext for the cache constructors.
     */
    private static MailboxContext contextOf(final MailboxProfile profile) {
        return new BaseMailboxContext(profile);
    }
}
