/*
 * A Glide listener that logs a warning with the tag, the request's model and the exception when a
 * load fails.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.pelraro.util.log.Log;

/**
 * Logs the failed image requests made for an address; it never consumes the result.
 */
public class LogRequestListener implements RequestListener<Bitmap> {

	private static final Log LOG = Log.getLog(LogRequestListener.class);

	private final String tag;

	public LogRequestListener(String tag) {
		this.tag = tag;
	}

	@Override
	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
		LOG.w("image request for " + tag + " failed: " + model, e);
		// Returning false lets Glide go on to the target's own failure handling, such as its error
		// image.
		return false;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
		// Also false, so Glide still puts the resource into the target.
		return false;
	}
}
