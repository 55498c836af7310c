/*
 * Checks TimeTracker's tag timing: stop gives the milliseconds since start for that tag, here at
 * least the 30 ms slept, and -1 for a tag never started.
 */
package ru.pelraro.appmetricstracker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeTrackerTest {

	@Test
	public void measuresStartedTagAndGivesMinusOneForOneNeverStarted() throws Exception {
		TimeTracker.start("load");
		Thread.sleep(30);
		long spent = TimeTracker.stop("load");
		assertTrue("spent " + spent, spent >= 30 && spent < 5_000);
		assertEquals(-1L, TimeTracker.stop("never-started"));
	}
}
