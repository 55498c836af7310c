/*
 * Reads free space through StatFs; dir only selects the file system, so any path on it gives the
 * same answer.
 */
package ru.pelraro.utils;

import android.os.StatFs;

import java.io.File;

public final class MemoryUtils {

	private MemoryUtils() {
	}

	/** The bytes free for the app on the file system holding dir. */
	public static long getAvailableBytes(File dir) {
		return new StatFs(dir.getPath()).getAvailableBytes();
	}
}
