/*
 * Checks the cold-start measure end to end. The tracker is started, the first activity comes up at
 * least 20 ms later, and the startup event is expected only after the session ends in the
 * background. awaitTracker is shared with the other tracker tests, which call it after every clock
 * move so the tracker's queued work has run before events are read.
 */
package ru.pelraro.appmetricstracker.monitors.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.config.TrackerConfig;
import ru.pelraro.appmetricstracker.api.sender.Event;
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StartupMonitorTest {

	/** Waits until the tracker has done the work asked of it so far. */
	public static void awaitTracker(AppMetricsTracker tracker) throws InterruptedException {
		// Runs an empty block in the tracker's coroutine context and blocks until it is done; this
		// waits for earlier work only while that context runs its tasks in order.
		BuildersKt.runBlocking(tracker.scope().getCoroutineContext(), (scope, continuation) -> Unit.INSTANCE);
	}

	@Test
	public void reportsTimeUntilFirstActivityWhenTheSessionEnds() throws Exception {
		List<Event> events = new CopyOnWriteArrayList<>();
		AppMetricsTracker tracker = AppMetricsTracker.init(RuntimeEnvironment.getApplication(),
				new TrackerConfig.Builder().build(), events::add);
		// The 20 ms sleep gives the lower bound checked on the startup time.
		Thread.sleep(20);
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		activity.pause().stop();
		// The session goes on until the app has stayed in the background for the session timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		awaitTracker(tracker);
		// 10 s in the background is under the timeout, so nothing has been sent yet.
		assertEquals(0, events.size());

		// 30 s more, 40 s in all, ends the session and sends its events.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		awaitTracker(tracker);
		List<Map<String, String>> startups = events.stream().filter(e -> e.getType().equals("core.metrics.startup.time"))
				.map(Event::getParams).collect(Collectors.toList());
		assertEquals(1, startups.size());
		long time = Long.parseLong(startups.get(0).get("time_in_ms"));
		assertTrue("startup " + time, time >= 20);
		// The time depends on the machine, so the bucket is checked through the same bucketizer
		// rather than against a fixed string.
		assertEquals(StartupBucketizer.INSTANCE.bucketize(time), startups.get(0).get("bucket_in_ms"));
		assertEquals("cold", startups.get(0).get("type"));
	}
}
