/*
 * Keeps a window of up to search.length read-ahead bytes in inQueue and the bytes ready to return
 * in outQueue. Each single-byte read refills the window. A full window equal to search is dropped
 * and the replacement is queued. Otherwise only the window's first byte moves out, so matches that
 * overlap it are still found.
 */
package ru.pelraro.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads a stream with every occurrence of a text (as UTF-8 bytes) replaced by another one.
 */
public class ReplacingInputStream extends FilterInputStream {
    private final byte[] search;
    private final byte[] replacement;
    private final Deque<Integer> inQueue = new ArrayDeque<>();
    private final Deque<Integer> outQueue = new ArrayDeque<>();

    public ReplacingInputStream(InputStream in, String search, String replacement) {
        super(in);
        this.search = search.getBytes(StandardCharsets.UTF_8);
        this.replacement = replacement.getBytes(StandardCharsets.UTF_8);
    }

    private boolean isMatchFound() {
        int i = 0;
        for (int b : inQueue) {
            if (search[i++] != (byte) b) {
                return false;
            }
        }
        return true;
    }

    private void readAhead() throws IOException {
        // End of input is queued as -1 and stops the fill. A short window at the end never
        // matches, so it drains byte by byte and finally yields -1.
        while (inQueue.size() < search.length) {
            int next = super.read();
            inQueue.offer(next);
            if (next == -1) {
                break;
            }
        }
    }

    @Override
    public int read() throws IOException {
        if (outQueue.isEmpty()) {
            readAhead();
            // Example: search "ab", replacement "x", input "aab". Window "aa" fails and emits "a";
            // the window then refills to "ab", matches, and emits "x".
            if (search.length > 0 && inQueue.size() == search.length && isMatchFound()) {
                inQueue.clear();
                for (byte b : replacement) {
                    outQueue.offer(b & 0xff);
                }
                if (outQueue.isEmpty()) {
                    // An empty replacement leaves nothing to return, so the read recurses to the
                    // next byte.
                    return read();
                }
            } else {
                outQueue.add(inQueue.remove());
            }
        }
        return outQueue.remove();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int count = 0;
        while (count < len) {
            int c = read();
            if (c == -1) {
                break;
            }
            b[off + count++] = (byte) c;
        }
        // Returns -1 only when input ended before any byte was copied; a partial fill returns its
        // count.
        return count == 0 ? -1 : count;
    }

    @Override
    public int available() {
        // Counts only the bytes already queued for output, not what the wrapped stream holds.
        return outQueue.size();
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
