/*
 * Provides executors that run each task after a fixed delay: one shared scheduler waits out the
 * delay, then hands the task to the target executor.
 */
package com.sytavia.evITAWeb.util.concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Executors {

	private static final ScheduledExecutorService SCHEDULER = new ScheduledThreadPoolExecutor(0);
	
	public static Executor delayedExecutor(final long delay, final TimeUnit timeUnit) {
		// Each call creates its own single-thread executor, so tasks given to one returned
		// executor never run in parallel.
		return delayedExecutor(delay, timeUnit, java.util.concurrent.Executors.newSingleThreadExecutor());
	}

	private static Executor delayedExecutor(final long delay, final TimeUnit timeUnit, final Executor executor) {
		return r -> SCHEDULER.schedule(() -> executor.execute(r), delay, timeUnit);
	}
}
