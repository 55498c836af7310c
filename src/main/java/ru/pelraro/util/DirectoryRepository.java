package ru.pelraro.util;

import android.content.Context;

import java.io.File;

import ru.pelraro.utils.Locator;

/**
 * Where the application keeps its files on the device.
 */
public class DirectoryRepository {

	private final Context context;

	public DirectoryRepository(Context context) {
		this.context = context.getApplicationContext();
	}

	public static DirectoryRepository from(Context context) {
		return Locator.locate(context, DirectoryRepository.class);
	}

	/**
	 * The directory of the rotating log files, in the application's private storage.
	 */
	public File getLogsDirectory() {
		return new File(context.getFilesDir(), "logs");
	}
}
