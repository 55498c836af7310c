/*
 * Opens a plain connection to the url, decodes the response body into a bitmap and then
 * disconnects, whether decoding returned or threw.
 */
package ru.pelraro.imageloader.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.pelraro.imageloader.ImageDownloader;

/**
 * Fetches an image straight from its url, with no session of the user.
 */
public class DirectUrlImageDownloader implements ImageDownloader {

    @Override
    public Bitmap download(Context context, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The stream is closed before the finally block disconnects. An HTTP error status makes
        // getInputStream throw IOException, which goes to the caller.
        try (InputStream in = connection.getInputStream()) {
            // decodeStream returns null for bytes it can't decode, so the caller gets null rather
            // than an exception.
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
