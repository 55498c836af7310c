/*
 * Appends each formatted line to a deque and keeps a running character count. After each append it
 * drops lines from the front until the count fits, and getLogs returns a copy of the deque.
 */
package ru.pelraro.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogHandler;

/**
 * Keeps the latest log lines in memory, at most maxChars characters in all; the oldest lines go
 * first when a new one would pass the limit.
 */
public class InMemoryLogHandler implements LogHandler, LogCollector {

	private final int maxChars;
	private final Deque<String> lines = new ArrayDeque<>();
	private int chars;

	public InMemoryLogHandler(int maxChars) {
		this.maxChars = maxChars;
	}

	@Override
	public synchronized void handle(Level level, String tag, String message, Throwable throwable) {
		String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		// A throwable's stack trace joins the same entry after a newline, so it counts toward the
		// limit and is dropped together with its line.
		String line = time + " " + level + "/" + tag + ": " + message
				+ (throwable == null ? "" : '\n' + Log.getStackTraceString(throwable));
		lines.addLast(line);
		chars += line.length();
		// Example: with maxChars 100, lines of 60 and then 50 characters make 110, so the 60 goes
		// and 50 remain. A single line over 100 characters removes itself and leaves none.
		while (chars > maxChars && !lines.isEmpty()) {
			chars -= lines.removeFirst().length();
		}
	}

	@Override
	public synchronized List<String> getLogs() {
		return new ArrayList<>(lines);
	}
}
