/*
 * Wraps another callback: it logs at debug level whether an image arrived for the tag, then passes
 * the bitmap on unchanged.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import ru.pelraro.util.log.Log;

/**
 * Logs, under the address it is for, whether an image came, then hands it on.
 */
public class LoggedBitmapDownloadedCallbackWrapper implements BitmapDownloadedCallback {

	private static final Log LOG = Log.getLog(LoggedBitmapDownloadedCallbackWrapper.class);

	private final BitmapDownloadedCallback callback;
	private final String tag;

	public LoggedBitmapDownloadedCallbackWrapper(BitmapDownloadedCallback callback, String tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onBitmapDownloaded(@Nullable Bitmap bitmap) {
		// Logged first, so the line is written even if the wrapped callback throws.
		LOG.d("image for " + tag + (bitmap != null ? " loaded" : " not loaded"));
		callback.onBitmapDownloaded(bitmap);
	}
}
