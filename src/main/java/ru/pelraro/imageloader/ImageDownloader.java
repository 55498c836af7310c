/*
 * Turns a url into a bitmap, reporting read failures as IOException.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Fetches the image of a url for the image loader.
 */
public interface ImageDownloader {

    Bitmap download(Context context, String url) throws IOException;
}
