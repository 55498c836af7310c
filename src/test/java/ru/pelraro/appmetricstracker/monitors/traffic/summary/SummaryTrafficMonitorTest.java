/*
 * Runs the whole tracker under Robolectric with NetworkStatsManager and NetworkStats shadowed, so
 * traffic summaries come from the static rx and tx counters. It then checks the total-traffic
 * event sent when the app goes to the background. Each query yields a fresh NetworkStats whose
 * real constructor is skipped, and only its first bucket carries this process's uid. The test
 * moves the counters between launch and background and again before the session ends, and compares
 * the params of the one event of that type.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.appmetricstracker.monitors.startup.StartupMonitorTest.awaitTracker;

import android.app.Activity;
import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.os.Looper;
import android.os.Process;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.config.TrackerConfig;
import ru.pelraro.appmetricstracker.api.sender.Event;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class,
		shadows = {SummaryTrafficMonitorTest.StatsManager.class, SummaryTrafficMonitorTest.Stats.class})
public class SummaryTrafficMonitorTest {

	// These are static because Robolectric creates the shadow instances; the test changes them
	// between queries, and each getNextBucket reads the current values.
	static long rx;
	static long tx;

	/** Each query gives a bucket of this app and one of another app, both with the counters above. */
	@Implements(NetworkStatsManager.class)
	public static class StatsManager {
		@Implementation
		protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
			// The template and service passed are null, but the Stats shadow's empty
			// __constructor__ replaces the real constructor, so neither is used.
			return ReflectionHelpers.callConstructor(NetworkStats.class,
					ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
					ClassParameter.from(NetworkTemplate.class, null), ClassParameter.from(int.class, 0),
					ClassParameter.from(long.class, startTime), ClassParameter.from(long.class, endTime),
					ClassParameter.from(INetworkStatsService.class, null));
		}
	}

	@Implements(NetworkStats.class)
	public static class Stats {
		/**
		 * This is a per-instance count; since each query builds a new NetworkStats, every query
		 * yields exactly two buckets.
		 */
		private int given;

		@Implementation
		protected void __constructor__(Context context, NetworkTemplate template, int flags, long start, long end,
				INetworkStatsService service) {
		}

		@Implementation
		protected boolean hasNextBucket() {
			return given < 2;
		}

		@Implementation
		protected boolean getNextBucket(NetworkStats.Bucket bucket) {
			// The first bucket is this app's uid and the second is uid + 1, another app whose
			// traffic must not count.
			ReflectionHelpers.setField(bucket, "mUid", given++ == 0 ? Process.myUid() : Process.myUid() + 1);
			ReflectionHelpers.setField(bucket, "mRxBytes", rx);
			ReflectionHelpers.setField(bucket, "mTxBytes", tx);
			return true;
		}

		@Implementation
		protected void close() {
		}
	}

	@Test
	public void reportsTrafficSinceStartWhenTheAppGoesToTheBackground() throws Exception {
		ShadowTrafficStats.setTotalRxBytes(1);
		Application app = RuntimeEnvironment.getApplication();
		ShadowContextImpl context = Shadow.extract(app.getBaseContext());
		// getSystemService then returns this manager, and its querySummary calls go to the shadow.
		context.setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app, null));
		// These are the counters at launch, which become the baseline for the reported difference.
		rx = 1_000;
		tx = 100;
		List<Event> events = new CopyOnWriteArrayList<>();
		AppMetricsTracker tracker = AppMetricsTracker.init(app,
				new TrackerConfig.Builder().build(), events::add);
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		// Mobile and Wi-Fi are queried apart, so the app's counters count twice.
		rx += 150_000;
		tx += 2_000;
		// Pausing and stopping the only activity puts the app in the background, which triggers
		// the measure.
		activity.pause().stop();
		// Waits for the tracker's work on other threads to finish before the counters move again.
		awaitTracker(tracker);
		// The session ends later; the session event is made from the first measure only.
		rx += 100_000;
		// The 100,000 bytes added just before must not show up in the expected rx of 292 KB.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		awaitTracker(tracker);

		Map<String, String> expected = new LinkedHashMap<>();
		// 150,000 bytes counted twice is 300,000, and 300,000 / 1,024 gives 292 KB. 2,000 counted
		// twice is 4,000, and 4,000 / 1,024 gives 3 KB, rounded down.
		expected.put("rx_in_kb", "292");
		expected.put("tx_in_kb", "3");
		expected.put("rx_bucket", "250_300KB");
		expected.put("tx_bucket", "0_10KB");
		// Exactly one event of this type is expected across launch, background and session end.
		assertEquals(Collections.singletonList(expected), events.stream()
				.filter(e -> e.getType().equals("core.metrics.traffic.total.system"))
				.map(Event::getParams).collect(Collectors.toList()));
	}
}
