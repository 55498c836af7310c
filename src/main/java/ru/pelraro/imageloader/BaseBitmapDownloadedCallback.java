/*
 * Call setPlaceholder before a load starts, so the view shows the placeholder at once.
 * onBitmapDownloaded then puts in the image, or falls back to the same placeholder when the bitmap
 * is null.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Puts the downloaded image into a view, showing the placeholder until then and when the image
 * can't be had. The view is held weakly, so a recycled screen is not kept alive by a download.
 */
public class BaseBitmapDownloadedCallback implements BitmapDownloadedCallback {

	private final WeakReference<ImageView> viewRef;
	@DrawableRes
	private int placeholder;

	public BaseBitmapDownloadedCallback(ImageView view) {
		viewRef = new WeakReference<>(view);
	}

	public void setPlaceholder(@DrawableRes int placeholder) {
		this.placeholder = placeholder;
		ImageView view = viewRef.get();
		if (view != null) {
			view.setImageResource(placeholder);
		}
	}

	@Override
	public void onBitmapDownloaded(@Nullable Bitmap bitmap) {
		ImageView view = viewRef.get();
		if (view == null) {
			// The view has been collected, so the result is dropped.
			return;
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(placeholder);
		}
	}
}
