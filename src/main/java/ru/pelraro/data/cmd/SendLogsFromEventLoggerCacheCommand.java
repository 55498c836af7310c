/*
 * Each event kept in the cache, then each radar event, goes to the event logger under its key's
 * event name, and the cache is emptied after both loops. Events are read from snapshots of the
 * cache, not from the cache itself.
 */
package ru.pelraro.data.cmd;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.LogEventKey;
import ru.pelraro.util.analytics.logger.LogEventParams;

/**
 * Hands the events the cache kept before analytics started on to the event logger, then empties
 * the cache.
 */
public class SendLogsFromEventLoggerCacheCommand extends Command<EventLoggerCache, Void> {

    private final EventLogger eventLogger;

    public SendLogsFromEventLoggerCacheCommand(EventLogger eventLogger, EventLoggerCache eventLoggerCache) {
        super(eventLoggerCache);
        this.eventLogger = eventLogger;
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        EventLoggerCache cache = getParams();
        for (Map.Entry<LogEventKey, LogEventParams> event : cache.snapshotEvents().entrySet()) {
            LogEventParams params = event.getValue();
            // Each event gets its own HashMap copy of its parameters, so the logger never holds
            // the map the cache keeps. Sensitive parameters are passed as the cache holds them.
            eventLogger.logEvent(event.getKey().getEventName(), new HashMap<>(params.getParams()), params.getSensitiveParams());
        }
        for (Map.Entry<LogEventKey, Map<String, String>> event : cache.snapshotRadarEvents().entrySet()) {
            eventLogger.logRadarEvent(event.getKey().getEventName(), new HashMap<>(event.getValue()));
        }
        // The cache is cleared only after both loops finish. If a logger call throws, the cache
        // keeps everything it held.
        cache.clearCaches();
        return null;
    }
}
