/*
 * Builds the application's log handler list from build flags: an adb handler, a file handler in
 * the logs directory, and an in-memory handler that also serves as the LogCollector. When
 * in-memory logging is off, an empty LogCollector is registered instead, so lookups still find
 * one. After installing the handlers it sets the constraint mode and initializes MailResources.
 */
package ru.pelraro.setup;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cache.MailResources;
import ru.pelraro.mailapp.BuildConfig;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.InMemoryLogHandler;
import ru.pelraro.util.LogCollector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.LogHandler;
import ru.pelraro.util.log.LogHandlers;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

@LogConfig(logCategory = "APP",
		logTag = "SetUpApplicationLogging"
)
class SetUpApplicationLogging implements SetUp {

	private static final Log log = Log.getLog(SetUpApplicationLogging.class);

	/**
	 * The handler is registered as the LogCollector, so collected logs come from this in-memory
	 * buffer.
	 */
	private LogHandler createInMemoryHandler(MailApplication application) {
		InMemoryLogHandler logHandler = new InMemoryLogHandler(409600);
		Locator.from(application).register(LogCollector.class, logHandler);
		return logHandler;
	}

	private LogHandler createFileHandler(MailApplication application) throws IOException {
		// Any IOException from preparing the directory or opening the file handler propagates to
		// addFileHandler.
		String rootDirectoryPath = FileUtils.ensureDirectory(Locator.from(application).locate(DirectoryRepository.class).getLogsDirectory()).getAbsolutePath();
		return LogHandlers.newFileLogHandler(Level.ALL, rootDirectoryPath, 1048576, 4);
	}

	private void registerEmptyLogCollector(MailApplication application) {
		LogCollector logCollector = new LogCollector() {
			@Override
			public List<String> getLogs() {
				return Collections.emptyList();
			}
		};
		Locator.from(application).register(LogCollector.class, logCollector);
	}

	private void configureConstraintMode() {
		if (BuildConfig.LOG_CONSTRAINTS_FATAL) {
			Log.setConstraintMode(Log.ConstraintsMode.FATAL);
		} else {
			Log.setConstraintMode(Log.ConstraintsMode.NON_MODIFY);
		}
	}

	private void saveLoggerError(Context context, String message) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("exception_message_about_creating_logger", message).apply();
	}

	private void addFileHandler(List<LogHandler> logHandlers, MailApplication application) {
		try {
			// The stored error is cleared before each attempt, so after a successful creation no
			// message from an earlier launch remains; a failure stores its message under the same
			// key.
			saveLoggerError(application.getApplicationContext(), null);
			logHandlers.add(createFileHandler(application));
		} catch (IOException e) {
			saveLoggerError(application.getApplicationContext(), e.getMessage());
			// A file handler failure is only written to logcat; setup continues with the other
			// handlers.
			android.util.Log.e("ApplicationLogging", "Cannot create file log handler", e);
		}
	}

	private void warnIfNoHandlers(List<LogHandler> logHandlers) {
		if (logHandlers.isEmpty()) {
			android.util.Log.w("ApplicationLogging", "No log handlers are set. App will proceed in silent mode except crash reporting.");
		}
	}

	@Override
	public void setUp(MailApplication application) {
		List<LogHandler> logHandlers = new ArrayList<>(2);
		if (BuildConfig.LOG_TO_ADB) {
			logHandlers.add(createAdbHandler());
		}
		if (BuildConfig.LOG_TO_FILE) {
			addFileHandler(logHandlers, application);
		}
		// The check runs before the in-memory handler is added, so it warns when neither adb nor
		// file logging is active even if memory logging is on.
		warnIfNoHandlers(logHandlers);
		if (BuildConfig.LOG_IN_MEMORY) {
			logHandlers.add(createInMemoryHandler(application));
		} else {
			registerEmptyLogCollector(application);
		}
		Log.setHandlers(logHandlers);
		configureConstraintMode();
		Log.getLog(SetUpApplicationLogging.class).i("Logging initiated");
		MailResources.init(application.getResources());
	}

	private LogHandler createAdbHandler() {
		return LogHandlers.newAdbLogHandler(Level.ALL);
	}
}
