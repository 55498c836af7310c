/*
 * Drives a whole tracker through Robolectric activity lifecycles and the main looper clock to
 * check when session events are sent. Every test starts the tracker with the default config and a
 * sender that appends to events. It then moves time with idleFor and waits with awaitTracker
 * before reading the list. Calling init a second time stands for a new process over the same app
 * files, so a session left unfinished is sent by the next start.
 */
package ru.pelraro.appmetricstracker.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.appmetricstracker.monitors.startup.StartupMonitorTest.awaitTracker;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.pelraro.appmetricstracker.api.config.TrackerConfig;
import ru.pelraro.appmetricstracker.api.sender.Event;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppMetricsTrackerTest {

	/**
	 * A copy-on-write list, so the sender can add from another thread while the test reads.
	 */
	private final List<Event> events = new CopyOnWriteArrayList<>();

	private AppMetricsTracker init() {
		return AppMetricsTracker.init(RuntimeEnvironment.getApplication(), new TrackerConfig.Builder().build(), events::add);
	}

	private List<String> types() {
		return events.stream().map(Event::getType).collect(Collectors.toList());
	}

	@Test
	public void comingBackBeforeTheTimeoutContinuesTheSession() throws Exception {
		AppMetricsTracker tracker = init();
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		activity.pause().stop();
		// 20 s in the background stays under the session timeout, so coming back continues the
		// same session.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		activity.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		awaitTracker(tracker);
		// Nothing is sent while the session runs, even after 60 s more in the foreground.
		assertEquals(Collections.emptyList(), events);

		activity.pause().stop();
		// 30 s in the background ends the session. The 80 s expected below is the 20 s gap plus
		// the 60 s, so a gap under the timeout counts toward the duration.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		awaitTracker(tracker);
		List<Event> durations = events.stream().filter(e -> e.getType().equals("core.metrics.session.duration")).collect(Collectors.toList());
		assertEquals(1, durations.size());
		// 80 s in the foreground; the background time before the end does not count.
		assertEquals("1_2MIN", durations.get(0).getParams().get("time_in_bucket"));
	}

	@Test
	public void theSessionOfAProcessThatDiedIsSentAtTheNextStart() throws Exception {
		AppMetricsTracker tracker = init();
		Robolectric.buildActivity(Activity.class).setup();
		awaitTracker(tracker);
		// A new process: the tracker starts again over the same files.
		awaitTracker(init());
		// The earlier session is sent at this start with its start and startup events, and the
		// expected list holds no duration event.
		assertEquals(Arrays.asList("core.metrics.session.start", "core.metrics.startup.time"), types());
	}

	@Test
	public void aSessionWhoseProcessDiedInTheMiddleOfALineIsSentAtTheNextStart() throws Exception {
		AppMetricsTracker tracker = init();
		Robolectric.buildActivity(Activity.class).setup();
		awaitTracker(tracker);
		File session = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_metrics_session");
		// Appends an unfinished record to the session file. The expected events match the clean
		// case, so the complete lines are still read and the broken tail adds nothing.
		Files.write(session.toPath(), "{\"id\":3,\"ty".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		// A new process: the tracker starts again over the same files.
		awaitTracker(init());
		assertEquals(Arrays.asList("core.metrics.session.start", "core.metrics.startup.time"), types());
	}
}
