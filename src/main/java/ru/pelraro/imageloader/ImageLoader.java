package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;

import ru.pelraro.mailbox.cmd.Command;

/**
 * Loads the images of one account and keeps them in memory and on disk.
 */
public interface ImageLoader {

    /**
     * A command that deletes the images kept on disk.
     */
    Command<?, ?> createClearCacheCommand(Context context);

    /**
     * A command that drops the images kept in memory and deletes those on disk with their
     * directory.
     */
    Command<?, ?> createClearCommand(Context context);

    /**
     * Drops the images kept in memory; they are read again from disk.
     */
    void stop();

    /**
     * Shows the avatar of a person of the given name in the view, and tells the listener if one is given.
     */
    void loadAvatar(ImageView view, String name, Context context,
            @Nullable RequestListener<Bitmap> listener);

    /**
     * Shows the image of the url through the callback (null when it could not be had), fetched by
     * the downloader unless the memory cache holds it.
     */
    void loadImage(Context context, BitmapDownloadedCallback callback, String url, int height, ImageDownloader downloader,
            @Nullable RequestListener<Bitmap> listener);

    /**
     * Hands the callback the round avatar with the initial of the name, of the given side (null:
     * the app icon's), made anew when the memory cache is skipped.
     */
    void loadAvatar(BitmapDownloadedCallback callback, String name, @Nullable Integer size,
            boolean skipMemoryCache, @Nullable RequestListener<Bitmap> listener);
}
