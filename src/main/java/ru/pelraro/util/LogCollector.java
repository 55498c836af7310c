/*
 * Implemented by InMemoryLogHandler, whose getLogs returns a copy.
 */
package ru.pelraro.util;

import java.util.List;

/**
 * Hands out the log lines kept so far, oldest first.
 */
public interface LogCollector {
	List<String> getLogs();
}
