/*
 * Checks the metrics event creators against hand-built sessions. Each creator picks its own metric
 * type out of a SessionInfo and turns it into Event objects of a fixed type with string
 * parameters, mapping durations and sizes to bucket labels. The cases are an empty session,
 * creators that give one event per metric, creators that give one session event from the first
 * metric of their kind, and the crash creator, which reports only a true flag.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.pelraro.appmetricstracker.api.AppMetric;
import ru.pelraro.appmetricstracker.api.sender.Event;
import ru.pelraro.appmetricstracker.api.sender.EventsCreator;
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer;
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.TaggedTrafficDurationBucketizer;
import ru.pelraro.appmetricstracker.internal.session.SessionInfo;
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric;
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMetric;
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric;
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric;
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric;
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric;
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric;
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric;
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric;
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMetric;
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestError;
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric;

/**
 * The start event's os_version of "35" relies on the SDK level configured here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventsCreatorsTest {

	/**
	 * 2^20 bytes, so 5 * MB is 5,242,880 bytes and lands in the "5_6MB" bucket.
	 */
	private static final long MB = 1_048_576L;

	private static SessionInfo session(AppMetric... metrics) {
		return new SessionInfo(Arrays.asList(metrics));
	}

	/**
	 * Params alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
	 * missing value.
	 */
	private static Event event(String type, String... params) {
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return new Event(type, map);
	}

	@Test
	public void sessionWithoutMetricsGivesOnlyTheStartEvent() {
		List<EventsCreator> creators = Arrays.asList(new AnrEventsCreator(), new AppDataSizeEventsCreator(),
				new AppSizeEventsCreator(), new ExitReasonEventsCreator(), new SessionCrashEventsCreator(),
				new SessionDurationEventsCreator(), new SpeedEventsCreator(), new StartupEventsCreator(),
				new SummaryTrafficEventsCreator(), new TaggedTrafficEventsCreator());
		for (EventsCreator creator : creators) {
			// The creator's class name is the assertion message, so a failure names the creator
			// that emitted something.
			assertEquals(creator.getClass().getSimpleName(), Collections.emptyList(), creator.createEvents(session()));
		}
		// The start event is the one event produced even when the session holds no metrics.
		assertEquals(Collections.singletonList(event("core.metrics.session.start", "os_version", "35")),
				new StartEventsCreator().createEvents(session()));
	}

	@Test
	public void everyMetricOfItsKindGivesAnEvent() {
		// 5,400 ms falls in "5000_6000" and 45,000 ms in ">30000". The SpeedMetric between them is
		// skipped by this creator.
		assertEquals(Arrays.asList(event("core.metrics.main.thread.hang", "time_in_ms", "5000_6000"),
						event("core.metrics.main.thread.hang", "time_in_ms", ">30000")),
				new AnrEventsCreator().createEvents(session(new AnrMetric(5_400), new SpeedMetric("a", 1), new AnrMetric(45_000))));

		// StartupBucketizer is the default bucketizer and "send" gets its own, so "open" at 730 ms
		// lands in "600_800" while "send" at 42 ms lands in "40_50". The last argument is a
		// parameter hook that adds nothing.
		SpeedEventsCreator speed = new SpeedEventsCreator(StartupBucketizer.INSTANCE,
				Collections.singletonMap("send", TaggedTrafficDurationBucketizer.INSTANCE), (params, metric) -> Unit.INSTANCE);
		assertEquals(Arrays.asList(event("core.metrics.speed.measure", "tag", "open", "time_in_ms", "730", "time_bucket_in_ms", "600_800"),
						event("core.metrics.speed.measure", "tag", "send", "time_in_ms", "42", "time_bucket_in_ms", "40_50")),
				speed.createEvents(session(new SpeedMetric("open", 730), new SpeedMetric("send", 42))));

		// 57 ms lands in "50_60", 5 MB sent in "5_6MB", and 300,000 bytes received (about 293 KB)
		// in "250_300KB".
		TaggedTrafficMetric ok = new TaggedTrafficMetric("inbox", 57, 5 * MB, 300_000, null);
		// 20,000 ms lands in "10000+", and 5,000 and 0 bytes both land in "0_10KB". The timeout
		// error picks the ".error.timeout" event type instead of ".response".
		TaggedTrafficMetric timeout = new TaggedTrafficMetric("send", 20_000, 5_000, 0, RequestError.Timeout.INSTANCE);
		// One parameterless request event is expected ahead of the two per-metric events, although
		// the session holds two metrics.
		assertEquals(Arrays.asList(event("core.metrics.network.request"),
						event("core.metrics.network.response", "tag", "inbox", "time_bucket_in_ms", "50_60",
								"request_bucket", "5_6MB", "response_bucket", "250_300KB"),
						event("core.metrics.network.request.error.timeout", "tag", "send", "time_bucket_in_ms", "10000+",
								"request_bucket", "0_10KB", "response_bucket", "0_10KB")),
				new TaggedTrafficEventsCreator().createEvents(session(ok, timeout)));
	}

	@Test
	public void onlyTheFirstMetricOfItsKindGivesTheSessionEvent() {
		// Of the two app-size metrics only the 23 MB one is reported, and 23 × 1,048,576 bytes
		// falls in the "23_24" bucket.
		assertEquals(Collections.singletonList(event("core.metrics.app.size", "size_in_kb", "" + 23 * MB, "bucket_in_mb", "23_24")),
				new AppSizeEventsCreator().createEvents(session(new AppSizeMetric(23 * MB), new AppSizeMetric(163 * MB))));

		// Insertion order puts cache before files in the joined text. 12 MB falls in "10_15" and
		// 500,000 bytes (under 1 MB) in "0_1".
		Map<String, Long> sizes = new LinkedHashMap<>();
		sizes.put("cache", 12 * MB);
		sizes.put("files", 500_000L);
		assertEquals(Collections.singletonList(event("core.metrics.app.data.size", "size_in_kb", "cache > 10_15, files > 0_1")),
				new AppDataSizeEventsCreator().createEvents(session(new AppDataSizeMetric(sizes),
						new AppDataSizeMetric(Collections.singletonMap("cache", 0L)))));

		// The first exit reason, ANR, wins over the later CRASH.
		assertEquals(Collections.singletonList(event("core.metrics.terminate", "reason", "ANR")),
				new ExitReasonEventsCreator().createEvents(session(new ExitReasonMetric(ExitReasonMetric.ExitReason.ANR),
						new ExitReasonMetric(ExitReasonMetric.ExitReason.CRASH))));

		// 185,000 ms is 3 min 5 s, hence "3_4MIN"; the 5,000 ms metric is ignored.
		assertEquals(Collections.singletonList(event("core.metrics.session.duration", "time_in_ms", "185000", "time_in_bucket", "3_4MIN")),
				new SessionDurationEventsCreator().createEvents(session(new SessionDurationMetric(185_000), new SessionDurationMetric(5_000))));

		// The "cold" type comes from the separate SessionTypeMetric, and 730 ms lands in
		// "600_800"; the 12,000 ms metric is ignored.
		assertEquals(Collections.singletonList(event("core.metrics.startup.time", "time_in_ms", "730", "bucket_in_ms", "600_800", "type", "cold")),
				new StartupEventsCreator().createEvents(session(new SessionTypeMetric(SessionTypeMetric.SessionType.COLD),
						new StartupMetric(730), new StartupMetric(12_000))));

		// The expected values read the first argument as sent and the second as received. 300,000
		// / 1,024 gives 292 KB received, in "250_300KB", and 5,000 / 1,024 gives 4 KB sent, in
		// "0_10KB", both rounded down.
		assertEquals(Collections.singletonList(event("core.metrics.traffic.total.system", "rx_in_kb", "292", "tx_in_kb", "4",
						"rx_bucket", "250_300KB", "tx_bucket", "0_10KB")),
				new SummaryTrafficEventsCreator().createEvents(session(new SummaryTrafficMetric(5_000, 300_000), new SummaryTrafficMetric(1, 1))));
	}

	@Test
	public void crashEventOnlyWhenTheSessionCrashed() {
		// A true flag yields one crash event even when a false one follows, while a lone false
		// yields nothing.
		assertEquals(Collections.singletonList(event("core.metrics.session.crash")),
				new SessionCrashEventsCreator().createEvents(session(new SessionCrashMetric(true), new SessionCrashMetric(false))));
		assertEquals(Collections.emptyList(), new SessionCrashEventsCreator().createEvents(session(new SessionCrashMetric(false))));
	}
}
