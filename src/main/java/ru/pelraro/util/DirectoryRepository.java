/*
 * Builds the File paths the app stores under; the shown code creates no directory. Logs and
 * temporary files go under the private files and cache directories. Attachments and downloads go
 * under the external files directory as root/kind/login, and a message's attachments go one level
 * deeper as sender/messageId. Each external path first checks isAttachDirectoryAvailable and is
 * null while that check fails; only j falls back to the same layout under the private cache. Every
 * login, sender and message id passes through FileUtils.normalizeFileName before it becomes a path
 * element.
 */
package ru.pelraro.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

/**
 * Where the application keeps its files on the device. Attachments go to the application's
 * external storage, one directory per account, sender and message; logs and temporary files stay
 * in its private storage.
 */
public class DirectoryRepository {

	private final Context context;

	public DirectoryRepository(Context context) {
		// Keeps only the application context, so the instance held in the Locator holds no
		// activity.
		this.context = context.getApplicationContext();
	}

	public static DirectoryRepository from(Context context) {
		// Returns whatever the Locator holds for this class; this method creates no instance
		// itself.
		return Locator.locate(context, DirectoryRepository.class);
	}

	/**
	 * Same as {@link #from}.
	 */
	public static DirectoryRepository a(Context context) {
		return from(context);
	}

	/**
	 * The directory of the rotating log files, in the application's private storage.
	 */
	public File getLogsDirectory() {
		return new File(context.getFilesDir(), "logs");
	}

	public File getTempDirectory() {
		return new File(context.getCacheDir(), "temp");
	}

	/**
	 * Whether the external storage that holds the attachments is there to write to.
	 */
	public boolean isAttachDirectoryAvailable() {
		// getExternalFilesDir(null) can return null, and the methods below use it as their root,
		// so a true answer means that root exists as a File.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& context.getExternalFilesDir(null) != null;
	}

	/**
	 * The account's attachments, or null while the external storage is unavailable.
	 */
	@Nullable
	public File getAttachmentsDirectory(String login) {
		if (!isAttachDirectoryAvailable()) {
			return null;
		}
		// For login L the path is <external files>/attachments/<normalized L>.
		return accountDirectory(context.getExternalFilesDir(null), "attachments", login);
	}

	/**
	 * The attachments of one message, or null while the external storage is unavailable.
	 */
	@Nullable
	public File getAttachDirectory(String login, String from, String messageId) {
		File account = getAttachmentsDirectory(login);
		return account == null ? null : messageDirectory(account, from, messageId);
	}

	/**
	 * The account's attachment cache: same as {@link #getAttachmentsDirectory}.
	 */
	@Nullable
	public File g(String login) {
		return getAttachmentsDirectory(login);
	}

	/**
	 * The files the account's user downloaded, or null while the external storage is unavailable.
	 */
	@Nullable
	public File l(String login) {
		if (!isAttachDirectoryAvailable()) {
			return null;
		}
		// Same layout as the attachments, with kind "downloads": <external
		// files>/downloads/<normalized login>.
		return accountDirectory(context.getExternalFilesDir(null), "downloads", login);
	}

	/**
	 * The message's attachment cache: same as {@link #getAttachDirectory}.
	 */
	@Nullable
	public File h(String login, String from, String messageId) {
		return getAttachDirectory(login, from, messageId);
	}

	/**
	 * The message's attachment cache; while the external storage is unavailable, a directory of the
	 * same layout in the private cache.
	 */
	@NonNull
	public File j(String login, String from, String messageId) {
		File directory = getAttachDirectory(login, from, messageId);
		if (directory != null) {
			return directory;
		}
		// Example: with the storage unmounted, login L, sender S and id M give
		// <cache>/attachments/L/S/M, each element normalized. Callers therefore always get a
		// directory, though one inside the cache directory.
		return messageDirectory(accountDirectory(context.getCacheDir(), "attachments", login), from, messageId);
	}

	/**
	 * The attachment file where it is still on the device; null where it is gone.
	 */
	@Nullable
	public File i(File file) {
		// isFile is false both for a missing path and for a directory, so both give null.
		return file.isFile() ? file : null;
	}

	private static File accountDirectory(File root, String kind, String login) {
		return new File(new File(root, kind), FileUtils.normalizeFileName(login));
	}

	// A sender named "." or ".." gets "_", so that its directory stays inside the account's.
	private static File messageDirectory(File account, String from, String messageId) {
		// The "." and ".." check runs on the name after normalizeFileName, so it tests the exact
		// string that becomes the directory.
		String sender = FileUtils.normalizeFileName(from);
		return new File(new File(account, sender.equals(".") || sender.equals("..") ? "_" : sender), FileUtils.normalizeFileName(messageId));
	}
}
