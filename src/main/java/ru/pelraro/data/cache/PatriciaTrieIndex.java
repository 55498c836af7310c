/*
 * Word index over text: each value is stored under every whitespace-separated word of the
 * normalized, lower-cased text, in a sorted unique list per word held in a Patricia trie. Exact
 * words are looked up with get, and prefix search returns the lists of all words that start with a
 * prefix. Removal takes the same text and value, and drops a word entirely once its list is empty.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections4.trie.PatriciaTrie;

import ru.pelraro.data.cmd.database.SearchLocalCommand;

public class PatriciaTrieIndex<V extends Comparable<V>> implements Index<String, V> {

    private PatriciaTrie<SortedUniqueList<V>> trie;
    private static Pattern whitespacePattern = Pattern.compile("\\s+");

    public PatriciaTrieIndex() {
        trie = new PatriciaTrie<>();
    }

    @Override
    public V put(String keys, V value) {
        // Empty text stores nothing and returns null; otherwise the value itself is returned.
        if (!keys.isEmpty()) {
            String trimmedKeys = SearchLocalCommand.normalizeQuery(keys);
            // Lower-cased text "hello  world" splits on the run of spaces into "hello" and
            // "world", and the value joins each word's list.
            for (String key : whitespacePattern.split(trimmedKeys.toLowerCase())) {
                SortedUniqueList<V> el = get(key);
                if (el == null) {
                    el = new SortedUniqueList<>();
                    trie.put(key, el);
                }
                el.add(value);
            }
            return value;
        } else {
            return null;
        }
    }

    @Override
    public void remove(String keys, V value) {
        // No empty check here, unlike put; the text goes through the same normalize, lower-case
        // and split steps so that it reaches the same words put stored.
        String trimmedKeys = SearchLocalCommand.normalizeQuery(keys);
        // keys are stored lower-cased by put()
        for (String key : whitespacePattern.split(trimmedKeys.toLowerCase())) {
            SortedUniqueList<V> el = get(key);
            if (el != null) {
                el.remove(value);
                // Empty lists are taken out so keySet and prefix queries never report a word with
                // no values.
                if (el.isEmpty()) {
                    trie.remove(key);
                }
            }
        }
    }

    /**
     * Builds a fresh trie and a new SortedUniqueList for each word, so the copy does not hold the
     * source's list objects.
     */
    private PatriciaTrieIndex(PatriciaTrie<SortedUniqueList<V>> sourceTrie) {
        trie = new PatriciaTrie<>();
        for (Map.Entry<String, SortedUniqueList<V>> entry : sourceTrie.entrySet()) {
            trie.put(entry.getKey(), new SortedUniqueList<>(entry.getValue()));
        }
    }

    @Override
    public Index<String, V> copy() {
        return new PatriciaTrieIndex<>(trie);
    }

    @Nullable
    @Override
    public SortedUniqueList<V> get(String key) {
        return trie.get(key);
    }

    @Override
    public void clear() {
        trie.clear();
    }

    @Override
    public Collection<SortedUniqueList<V>> getByPrefix(String prefix) {
        // Keys are stored lower-cased, so a prefix with capitals matches nothing; the result is a
        // view over the trie.
        return trie.prefixMap(prefix).values();
    }

    @Override
    public Set<String> keySet() {
        // Returns the trie's own key set rather than a snapshot.
        return trie.keySet();
    }

    @Override
    public Collection<SortedUniqueList<V>> values() {
        return trie.values();
    }
}
