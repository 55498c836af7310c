/*
 * Receives the outcome of an image request, with null standing for failure.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Told when a requested image is ready; a null bitmap means it could not be had.
 */
public interface BitmapDownloadedCallback {

	void onBitmapDownloaded(@Nullable Bitmap bitmap);
}
